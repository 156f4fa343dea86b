/*
 * Binds a layout whose only bound view is its RelativeLayout root, so the binding has no child
 * fields. inflate inflates the layout and passes the root to bind, which rejects null and wraps
 * the root.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovio.meme.lmao.R;

public final class LayoutLikedMemeShimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutLikedMemeShimmerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikedMemeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikedMemeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_liked_meme_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikedMemeShimmerBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would dereference rootView, and casting null succeeds. So
    // this check is what stops a binding with a null root from being built, and its message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new LayoutLikedMemeShimmerBinding((RelativeLayout) rootView);
  }
}
