/*
 * Wraps one inflated row layout whose root is a LinearLayout and holds typed references to eleven
 * of its child views, so callers read fields instead of repeating id lookups. Control runs from
 * the one-argument inflate to the three-argument inflate, then to bind, then to the private
 * constructor. bind looks the children up in a fixed order and either returns a fully populated
 * binding or throws NullPointerException naming the first id it could not find. No partly filled
 * instance can exist, and nothing is shared between instances.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated from layout/layout_message_row_shimmer.xml via view binding.
 */
public final class LayoutMessageRowShimmerBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once from a non-null lookup in bind, so callers can use it
   * without null checks.
   */
  @NonNull
  public final TextView dateTitleShimmer;

  @NonNull
  public final LinearLayout receiverHeaderViewShimmer;

  @NonNull
  public final TextView senderHeaderDesc;

  @NonNull
  public final TextView senderHeaderTitle;

  @NonNull
  public final LinearLayout senderHeaderView;

  @NonNull
  public final CircleImageView senderImg;

  @NonNull
  public final RelativeLayout senderImgView;

  @NonNull
  public final ImageView senderMemeImageview;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView senderTime;

  @NonNull
  public final RelativeLayout senderViewShimmer;

  /**
   * Private, so bind is the only way an instance is made. The argument order must match the call
   * in bind: five parameters are TextViews, so swapping two would still compile but wire the wrong
   * view to a field.
   */
  private LayoutMessageRowShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTitleShimmer, @NonNull LinearLayout receiverHeaderViewShimmer,
      @NonNull TextView senderHeaderDesc, @NonNull TextView senderHeaderTitle,
      @NonNull LinearLayout senderHeaderView, @NonNull CircleImageView senderImg,
      @NonNull RelativeLayout senderImgView, @NonNull ImageView senderMemeImageview,
      @NonNull TextView senderName, @NonNull TextView senderTime,
      @NonNull RelativeLayout senderViewShimmer) {
    this.rootView = rootView;
    this.dateTitleShimmer = dateTitleShimmer;
    this.receiverHeaderViewShimmer = receiverHeaderViewShimmer;
    this.senderHeaderDesc = senderHeaderDesc;
    this.senderHeaderTitle = senderHeaderTitle;
    this.senderHeaderView = senderHeaderView;
    this.senderImg = senderImg;
    this.senderImgView = senderImgView;
    this.senderMemeImageview = senderMemeImageview;
    this.senderName = senderName;
    this.senderTime = senderTime;
    this.senderViewShimmer = senderViewShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageRowShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout params from and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageRowShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater build layout params suited to
    // the parent without adding the view. The view is then added by hand, so bind sees the same
    // root either way. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_message_row_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageRowShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.date_title_shimmer;
      // The declared type must match the view class in the XML. The generic lookup casts on
      // assignment, so a mismatch throws ClassCastException here instead of breaking out.
      TextView dateTitleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleShimmer == null) {
        break missingId;
      }

      id = R.id.receiver_header_view_shimmer;
      LinearLayout receiverHeaderViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (receiverHeaderViewShimmer == null) {
        break missingId;
      }

      id = R.id.sender_header_desc;
      TextView senderHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (senderHeaderDesc == null) {
        break missingId;
      }

      id = R.id.sender_header_title;
      TextView senderHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (senderHeaderTitle == null) {
        break missingId;
      }

      id = R.id.sender_header_view;
      LinearLayout senderHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (senderHeaderView == null) {
        break missingId;
      }

      id = R.id.sender_img;
      CircleImageView senderImg = ViewBindings.findChildViewById(rootView, id);
      if (senderImg == null) {
        break missingId;
      }

      id = R.id.sender_img_view;
      RelativeLayout senderImgView = ViewBindings.findChildViewById(rootView, id);
      if (senderImgView == null) {
        break missingId;
      }

      id = R.id.sender_meme_imageview;
      ImageView senderMemeImageview = ViewBindings.findChildViewById(rootView, id);
      if (senderMemeImageview == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sender_time;
      TextView senderTime = ViewBindings.findChildViewById(rootView, id);
      if (senderTime == null) {
        break missingId;
      }

      id = R.id.sender_view_shimmer;
      RelativeLayout senderViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (senderViewShimmer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast requires the passed view to be
      // a LinearLayout; any other root type throws ClassCastException.
      return new LayoutMessageRowShimmerBinding((LinearLayout) rootView, dateTitleShimmer,
          receiverHeaderViewShimmer, senderHeaderDesc, senderHeaderTitle, senderHeaderView,
          senderImg, senderImgView, senderMemeImageview, senderName, senderTime, senderViewShimmer);
    }
    // getResourceName gives the full name, e.g. "com.ixvovio.meme.lmao:id/sender_time", so the
    // message names the XML id rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null, so only one id is reported. If both sender_name and
    // sender_time are absent, the message names sender_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
