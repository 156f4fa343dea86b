/*
 * View binding for the profile activity layout: it looks up the back button, the head container
 * and an included profile layout, which it wraps in LayoutProfileBinding. bind checks the three
 * IDs in order and throws on the first missing one; inflate builds the tree and passes it to bind.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

/**
 * Binds activity_profile: the head with its back button, and layout_profile included as layout.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final LayoutProfileBinding layout;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout head, @NonNull LayoutProfileBinding layout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.head = head;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the exception after the block names whichever view was
    // missing first; if back_btn and head are both absent, only back_btn is reported.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.layout;
      // Looked up as a plain View because it is an include, then handed to the nested binding's
      // bind, which can throw for its own missing views.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      LayoutProfileBinding binding_layout = LayoutProfileBinding.bind(layout);

      return new ActivityProfileBinding((RelativeLayout) rootView, backBtn, head, binding_layout);
    }
    // Reached only by a break: the resource name of id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
