/*
 * View binding for the liked memes activity layout, a lone FrameLayout root with no bound
 * children; both inflate overloads end in bind.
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
 * Binds activity_liked_meme. The root is the fragment container liked_container, which
 * LikedMemeActivity reaches through R.id, so no field is exposed.
 */
public final class ActivityLikedMemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLikedMemeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikedMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikedMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachToParent true adds the view
    // afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_liked_meme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikedMemeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new ActivityLikedMemeBinding((FrameLayout) rootView);
  }
}
