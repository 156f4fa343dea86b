/*
 * Holds typed references to the trending-meme layout's views, including a nested binding for an
 * included content layout. The inflate overloads build the tree and pass its root to bind. bind
 * checks each required id in order, wraps the content child through
 * LayoutTrendingMemesBinding.bind, and only then constructs this object. The first id that cannot
 * be found is reported in a NullPointerException.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvovio.meme.lmao.R;

public final class FragmentTrendingMemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * A binding rather than a view, so the included layout's children are reached through this
   * object instead of through fields here.
   */
  @NonNull
  public final LayoutTrendingMemesBinding content;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final ImageView heartBtn;

  @NonNull
  public final ViewPager2 imageRecycler;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final RelativeLayout likeIndicator;

  @NonNull
  public final FrameLayout likeView;

  private FragmentTrendingMemeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull LayoutTrendingMemesBinding content,
      @NonNull RelativeLayout head, @NonNull ImageView heartBtn,
      @NonNull ViewPager2 imageRecycler, @NonNull TextView likeCount,
      @NonNull RelativeLayout likeIndicator, @NonNull FrameLayout likeView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.content = content;
    this.head = head;
    this.heartBtn = heartBtn;
    this.imageRecycler = imageRecycler;
    this.likeCount = likeCount;
    this.likeIndicator = likeIndicator;
    this.likeView = likeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; attachment, if
    // requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trending_meme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingMemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content;
      // Fetched as a plain View because only its presence is checked here; its typed children are
      // resolved when it is passed to the nested bind on the next line.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before head and the later lookups, so any exception from the nested bind propagates
      // before a later missing id in this layout is checked.
      LayoutTrendingMemesBinding binding_content = LayoutTrendingMemesBinding.bind(content);

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.heart_btn;
      ImageView heartBtn = ViewBindings.findChildViewById(rootView, id);
      if (heartBtn == null) {
        break missingId;
      }

      id = R.id.image_recycler;
      ViewPager2 imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_indicator;
      RelativeLayout likeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (likeIndicator == null) {
        break missingId;
      }

      id = R.id.like_view;
      FrameLayout likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a RelativeLayout.
      return new FragmentTrendingMemeBinding((RelativeLayout) rootView, backBtn, binding_content,
          head, heartBtn, imageRecycler, likeCount, likeIndicator, likeView);
    }
    // Example: if only like_view is absent, every earlier check passes and id is R.id.like_view
    // when the block is left, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
