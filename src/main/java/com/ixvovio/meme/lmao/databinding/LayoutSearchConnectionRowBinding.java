/*
 * Binds a row layout whose root is a RelativeLayout, resolving eleven child views into final
 * public fields. The one-argument inflate calls the three-argument one, which inflates the layout
 * and hands the root to bind. bind checks each id in turn and builds the binding through the
 * private constructor only when every lookup succeeded. Otherwise it throws NullPointerException
 * naming the missing id.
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
 * Generated from layout/layout_search_connection_row.xml via view binding.
 */
public final class LayoutSearchConnectionRowBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once by the constructor from a successful lookup, so callers can use this and the other
   * public fields without null checks.
   */
  @NonNull
  public final LinearLayout addFriendView;

  @NonNull
  public final LinearLayout blockedView;

  @NonNull
  public final LinearLayout confirmView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout endButtons;

  @NonNull
  public final LinearLayout friendView;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView profileImg;

  @NonNull
  public final LinearLayout requestedView;

  @NonNull
  public final RelativeLayout userProfileView;

  @NonNull
  public final RelativeLayout viewMoreBtn;

  /**
   * Reachable only from bind. Six parameters share the LinearLayout type, so their order here must
   * match bind's call exactly; a swap compiles but binds the wrong view.
   */
  private LayoutSearchConnectionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addFriendView, @NonNull LinearLayout blockedView,
      @NonNull LinearLayout confirmView, @NonNull ImageView delete,
      @NonNull LinearLayout endButtons, @NonNull LinearLayout friendView, @NonNull TextView name,
      @NonNull CircleImageView profileImg, @NonNull LinearLayout requestedView,
      @NonNull RelativeLayout userProfileView, @NonNull RelativeLayout viewMoreBtn) {
    this.rootView = rootView;
    this.addFriendView = addFriendView;
    this.blockedView = blockedView;
    this.confirmView = confirmView;
    this.delete = delete;
    this.endButtons = endButtons;
    this.friendView = friendView;
    this.name = name;
    this.profileImg = profileImg;
    this.requestedView = requestedView;
    this.userProfileView = userProfileView;
    this.viewMoreBtn = viewMoreBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchConnectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are built and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchConnectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, because attach is false. The manual addView
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_connection_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchConnectionRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addFriendView;
      // The R.id constants carry the XML ids as written, so some are camelCase, like
      // R.id.addFriendView, and some snake_case, like R.id.end_buttons. Renaming an id in the XML
      // changes the constant used here.
      LinearLayout addFriendView = ViewBindings.findChildViewById(rootView, id);
      if (addFriendView == null) {
        break missingId;
      }

      id = R.id.blockedView;
      LinearLayout blockedView = ViewBindings.findChildViewById(rootView, id);
      if (blockedView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      LinearLayout confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.end_buttons;
      LinearLayout endButtons = ViewBindings.findChildViewById(rootView, id);
      if (endButtons == null) {
        break missingId;
      }

      id = R.id.friendView;
      LinearLayout friendView = ViewBindings.findChildViewById(rootView, id);
      if (friendView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_img;
      // Uses the library CircleImageView. The XML view under this id must be that class, or the
      // assignment throws ClassCastException.
      CircleImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.requestedView;
      LinearLayout requestedView = ViewBindings.findChildViewById(rootView, id);
      if (requestedView == null) {
        break missingId;
      }

      id = R.id.user_profile_view;
      RelativeLayout userProfileView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileView == null) {
        break missingId;
      }

      id = R.id.view_more_btn;
      RelativeLayout viewMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBtn == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found their view. The passed view must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new LayoutSearchConnectionRowBinding((RelativeLayout) rootView, addFriendView,
          blockedView, confirmView, delete, endButtons, friendView, name, profileImg, requestedView,
          userProfileView, viewMoreBtn);
    }
    // Reports the first missing id in lookup order by its full name, e.g.
    // "com.ixvovio.meme.lmao:id/delete".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and not caught here, so it reaches the caller of bind or inflate
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
