/*
 * Inflates the layout_liked_memes resource and binds two RelativeLayout descendants, noDataView
 * and shimmerView, by id. inflate passes the new view to bind, and bind throws a
 * NullPointerException naming the first id it cannot find. An instance therefore always holds both
 * views.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

public final class LayoutLikedMemesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noDataView;

  @NonNull
  public final RelativeLayout shimmerView;

  private LayoutLikedMemesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noDataView, @NonNull RelativeLayout shimmerView) {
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
  public static LayoutLikedMemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikedMemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_liked_memes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up no_data_view first, so if both views are absent, the exception names that id.
   */
  @NonNull
  public static LayoutLikedMemesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.no_data_view;
      RelativeLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      RelativeLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a RelativeLayout, even when both
      // children were found.
      return new LayoutLikedMemesBinding((RelativeLayout) rootView, noDataView, shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
