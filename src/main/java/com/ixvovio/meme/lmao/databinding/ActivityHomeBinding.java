/*
 * View binding for the home layout: it finds the bottom_tab include under the root and wraps it in
 * its own LayoutBottomTabBinding, so callers reach the tab views through bottomTab. inflate builds
 * the tree and hands it to bind, which throws when the include is absent.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

/**
 * Binds activity_home: the fragment container (reached through R.id.container) above the bottom tab
 * bar.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutBottomTabBinding bottomTab;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomTabBinding bottomTab) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id holds the ID last looked up, so when a lookup fails and the block is left, the exception
    // names that view, here the resource name of bottom_tab.
    int id;
    missingId: {
      id = R.id.bottom_tab;
      View bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }
      // Binding the include can throw in turn if its own required views are missing.
      LayoutBottomTabBinding binding_bottomTab = LayoutBottomTabBinding.bind(bottomTab);

      return new ActivityHomeBinding((LinearLayout) rootView, binding_bottomTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
