/*
 * Wraps the inflated trending-memes layout and holds typed references to its root and two child
 * views, so callers skip repeated id lookups. Both inflate overloads hand the new root to bind,
 * and bind can also take a root that was inflated elsewhere. bind looks up each required child by
 * id and throws if one is absent, so a built binding always holds non-null views.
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

public final class LayoutTrendingMemesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noDataView;

  @NonNull
  public final LinearLayout shimmerView;

  private LayoutTrendingMemesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noDataView, @NonNull LinearLayout shimmerView) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrendingMemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrendingMemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached here and the view is added by hand afterwards, so bind always
    // gets the layout's own root and never the parent. The parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trending_memes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrendingMemesBinding bind(@NonNull View rootView) {
    // Falls through to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.no_data_view;
      RelativeLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      LinearLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // throws ClassCastException here.
      return new LayoutTrendingMemesBinding((RelativeLayout) rootView, noDataView, shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
