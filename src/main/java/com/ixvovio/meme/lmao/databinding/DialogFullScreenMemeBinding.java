/*
 * View binding for the full-screen meme dialog layout: a back button and an included meme view,
 * the latter wrapped in LayoutTrendingMemeViewBinding so its inner views are reached through
 * memeView. bind checks back_btn first, then meme_view, and throws naming the first one missing.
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
 * Binds dialog_full_screen_meme. meme_view includes layout_trending_meme_view.
 */
public final class DialogFullScreenMemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LayoutTrendingMemeViewBinding memeView;

  private DialogFullScreenMemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull LayoutTrendingMemeViewBinding memeView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.memeView = memeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_full_screen_meme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenMemeBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; a null result breaks out of the labelled block with it
    // still set, so the exception names that view.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.meme_view;
      // The include is found as a plain View and bound separately; that nested bind may throw for
      // views missing inside the included layout.
      View memeView = ViewBindings.findChildViewById(rootView, id);
      if (memeView == null) {
        break missingId;
      }
      LayoutTrendingMemeViewBinding binding_memeView = LayoutTrendingMemeViewBinding.bind(memeView);

      return new DialogFullScreenMemeBinding((RelativeLayout) rootView, backBtn, binding_memeView);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
