/*
 * Binds the layout_trending_meme_shimmer layout, rooted in a RelativeLayout, and holds its single
 * required child, icon_view_shimmer. inflate builds the view tree and hands the root to bind. bind
 * looks the child up by id, so a returned binding always holds that child and the root.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

public final class LayoutTrendingMemeShimmerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout iconViewShimmer;

  private LayoutTrendingMemeShimmerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout iconViewShimmer) {
    this.rootView = rootView;
    this.iconViewShimmer = iconViewShimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrendingMemeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrendingMemeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so that the root is returned rather than the
    // parent; attaching then uses addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trending_meme_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrendingMemeShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_view_shimmer;
      LinearLayout iconViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (iconViewShimmer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, matching getRoot's
      // return type.
      return new LayoutTrendingMemeShimmerBinding((RelativeLayout) rootView, iconViewShimmer);
    }
    // Reached only after the single lookup fails; id still holds icon_view_shimmer, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
