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
import androidx.viewpager2.widget.ViewPager2;

import com.ixvovio.meme.lmao.R;

/**
 * The type Fragment liked meme binding.
 */
public final class FragmentLikedMemeBinding implements ViewBinding {
  /**
   * bind casts the root of fragment_liked_meme to RelativeLayout, so the layout's top element must
   * stay one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Back btn.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * The Content.
   */
  @NonNull
  public final LayoutTrendingMemesBinding content;

  /**
   * The Head.
   */
  @NonNull
  public final RelativeLayout head;

  /**
   * The Image recycler.
   */
  @NonNull
  public final ViewPager2 imageRecycler;

  private FragmentLikedMemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull LayoutTrendingMemesBinding content, @NonNull RelativeLayout head,
      @NonNull ViewPager2 imageRecycler) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.content = content;
    this.head = head;
    this.imageRecycler = imageRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment liked meme binding.
   *
   * @param inflater the inflater
   * @return the fragment liked meme binding
   */
  @NonNull
  public static FragmentLikedMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment liked meme binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment liked meme binding
   */
  @NonNull
  public static FragmentLikedMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is never attached to during inflation. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_liked_meme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment liked meme binding.
   *
   * @param rootView the root view
   * @return the fragment liked meme binding
   */
  @NonNull
  public static FragmentLikedMemeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first missing view breaks out with id naming it, and the remaining views are not
    // checked.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included layout gets its own binding, which throws separately if any of its inner
      // views is missing.
      LayoutTrendingMemesBinding binding_content = LayoutTrendingMemesBinding.bind(content);

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.image_recycler;
      // Declared as ViewPager2, so the view under image_recycler must be a ViewPager2 or the
      // lookup's cast throws ClassCastException.
      ViewPager2 imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      // Reached only when every view was found. A root of another class fails the cast here.
      return new FragmentLikedMemeBinding((RelativeLayout) rootView, backBtn, binding_content, head,
          imageRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
