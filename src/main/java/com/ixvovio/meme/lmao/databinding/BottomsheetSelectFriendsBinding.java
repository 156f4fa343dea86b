/*
 * Binds the bottomsheet_select_friends layout to typed fields: two round images, the all row, the
 * friends RecyclerView and the share row. inflate creates the view tree and delegates to bind,
 * which finds each required child by id and throws on the first one missing. A returned binding
 * therefore holds all five views plus its LinearLayout root.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding class for the bottomsheet_select_friends.xml layout
 */
public final class BottomsheetSelectFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView all;

  @NonNull
  public final CircleImageView allSelection;

  @NonNull
  public final LinearLayout allView;

  @NonNull
  public final RecyclerView friendsRecycler;

  @NonNull
  public final LinearLayout shareBtn;

  private BottomsheetSelectFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView all, @NonNull CircleImageView allSelection,
      @NonNull LinearLayout allView, @NonNull RecyclerView friendsRecycler,
      @NonNull LinearLayout shareBtn) {
    this.rootView = rootView;
    this.all = all;
    this.allSelection = allSelection;
    this.allView = allView;
    this.friendsRecycler = friendsRecycler;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and attachToParent false.
   */
  @NonNull
  public static BottomsheetSelectFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the new root, which bind expects. A
    // requested attachment is done separately with addView.
    View root = inflater.inflate(R.layout.bottomsheet_select_friends, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in the order all, all_selection, all_view, friends_recycler, share_btn. Any null
    // breaks out with id set to that lookup's id, which the code after the block uses for the
    // error.
    missingId: {
      id = R.id.all;
      // The found view is assigned to the declared CircleImageView type, so a view of another type
      // under this id fails with ClassCastException.
      CircleImageView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_selection;
      CircleImageView allSelection = ViewBindings.findChildViewById(rootView, id);
      if (allSelection == null) {
        break missingId;
      }

      id = R.id.all_view;
      LinearLayout allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
        break missingId;
      }

      id = R.id.friends_recycler;
      RecyclerView friendsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecycler == null) {
        break missingId;
      }

      id = R.id.share_btn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // All lookups succeeded at this point. The root is cast to LinearLayout, which the layout's
      // top element must be.
      return new BottomsheetSelectFriendsBinding((LinearLayout) rootView, all, allSelection, allView,
          friendsRecycler, shareBtn);
    }
    // Makes the message name the resource instead of showing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
