package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

/**
 * The type Fragment liked video player binding.
 */
public final class FragmentLikedVideoPlayerBinding implements ViewBinding {
  /**
   * Root of fragment_liked_video_player. bind casts it to FrameLayout, so the layout's top element
   * must stay one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Like view.
   */
  @NonNull
  public final LayoutLikedMemeViewBinding likeView;

  private FragmentLikedVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLikedMemeViewBinding likeView) {
    this.rootView = rootView;
    this.likeView = likeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment liked video player binding.
   *
   * @param inflater the inflater
   * @return the fragment liked video player binding
   */
  @NonNull
  public static FragmentLikedVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment liked video player binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment liked video player binding
   */
  @NonNull
  public static FragmentLikedVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind receives the layout root. attachToParent with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_liked_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment liked video player binding.
   *
   * @param rootView the root view
   * @return the fragment liked video player binding
   */
  @NonNull
  public static FragmentLikedVideoPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The only required view. If like_view is absent the block exits and the exception names it.
    missingId: {
      id = R.id.like_view;
      View likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }
      // The included layout's own binding checks its inner views and throws independently if one
      // is missing.
      LayoutLikedMemeViewBinding binding_likeView = LayoutLikedMemeViewBinding.bind(likeView);

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new FragmentLikedVideoPlayerBinding((FrameLayout) rootView, binding_likeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
