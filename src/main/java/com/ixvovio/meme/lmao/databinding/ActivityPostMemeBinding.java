/*
 * View binding for the post meme activity layout; its FrameLayout root is the only view it holds,
 * and both inflate overloads finish in bind.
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
 * Binds activity_post_meme. The root is the fragment container post_meme_container, which
 * PostMemeActivity reaches through R.id, so no field is exposed.
 */
public final class ActivityPostMemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPostMemeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent only lends layout params; with attachToParent true the
    // root is added next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_post_meme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostMemeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root passed in is not a FrameLayout.
    return new ActivityPostMemeBinding((FrameLayout) rootView);
  }
}
