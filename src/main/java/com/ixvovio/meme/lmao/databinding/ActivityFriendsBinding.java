/*
 * View binding for the friends activity layout, whose root is a single FrameLayout with no bound
 * child views. inflate builds the view tree and bind wraps an existing root.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovio.meme.lmao.R;

/**
 * Binds activity_friends. The root is the fragment container friends_container, which
 * FriendsActivity reaches through R.id, so no field is exposed.
 */
public final class ActivityFriendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityFriendsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root the parent's layout params; the view
    // is then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new ActivityFriendsBinding((FrameLayout) rootView);
  }
}
