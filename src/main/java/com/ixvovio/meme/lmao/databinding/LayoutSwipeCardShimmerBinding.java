/*
 * Binds the layout_swipe_card_shimmer layout, whose top element is a CardView, and keeps a
 * reference to its one required child, text_head_border. inflate builds the tree and passes its
 * root to bind. bind looks the child up by id and, if it is absent, throws a NullPointerException
 * naming the id, so a returned binding always has both fields set.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

public final class LayoutSwipeCardShimmerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout textHeadBorder;

  private LayoutSwipeCardShimmerBinding(@NonNull CardView rootView,
      @NonNull LinearLayout textHeadBorder) {
    this.rootView = rootView;
    this.textHeadBorder = textHeadBorder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeCardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeCardShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout parameters and attaches separately, so that bind gets the
    // card root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_swipe_card_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeCardShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_head_border;
      LinearLayout textHeadBorder = ViewBindings.findChildViewById(rootView, id);
      if (textHeadBorder == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new LayoutSwipeCardShimmerBinding((CardView) rootView, textHeadBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
