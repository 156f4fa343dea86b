/*
 * Gives typed access to the chat messages layout's sixteen children. They are five numbered
 * CircleImageViews, each with its own RelativeLayout container, plus an outer image container, an
 * add-friend LinearLayout, a no-data RelativeLayout with two TextViews, and a shimmer
 * RelativeLayout. The inflate overloads create the tree and pass its root to bind. bind checks
 * every id in a fixed order and calls the private constructor only when all sixteen are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutChatMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addFriendBtn;

  /**
   * img1 through img5 are each paired with the RelativeLayout field of the same number, found
   * under a separate id; bind checks each image before its container.
   */
  @NonNull
  public final CircleImageView img1;

  @NonNull
  public final RelativeLayout img1View;

  @NonNull
  public final CircleImageView img2;

  @NonNull
  public final RelativeLayout img2View;

  @NonNull
  public final CircleImageView img3;

  @NonNull
  public final RelativeLayout img3View;

  @NonNull
  public final CircleImageView img4;

  @NonNull
  public final RelativeLayout img4View;

  @NonNull
  public final CircleImageView img5;

  @NonNull
  public final RelativeLayout img5View;

  /**
   * Found by its own id, distinct from the numbered containers, and checked right after img5_view.
   */
  @NonNull
  public final RelativeLayout imgView;

  @NonNull
  public final TextView noDataTxt;

  @NonNull
  public final TextView noDataTxtHead;

  @NonNull
  public final RelativeLayout noDataView;

  @NonNull
  public final RelativeLayout shimmerView;

  private LayoutChatMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addFriendBtn, @NonNull CircleImageView img1,
      @NonNull RelativeLayout img1View, @NonNull CircleImageView img2,
      @NonNull RelativeLayout img2View, @NonNull CircleImageView img3,
      @NonNull RelativeLayout img3View, @NonNull CircleImageView img4,
      @NonNull RelativeLayout img4View, @NonNull CircleImageView img5,
      @NonNull RelativeLayout img5View, @NonNull RelativeLayout imgView,
      @NonNull TextView noDataTxt, @NonNull TextView noDataTxtHead,
      @NonNull RelativeLayout noDataView, @NonNull RelativeLayout shimmerView) {
    this.rootView = rootView;
    this.addFriendBtn = addFriendBtn;
    this.img1 = img1;
    this.img1View = img1View;
    this.img2 = img2;
    this.img2View = img2View;
    this.img3 = img3;
    this.img3View = img3View;
    this.img4 = img4;
    this.img4View = img4View;
    this.img5 = img5;
    this.img5View = img5View;
    this.imgView = imgView;
    this.noDataTxt = noDataTxt;
    this.noDataTxtHead = noDataTxtHead;
    this.noDataView = noDataView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root for bind; the
    // optional attachment happens through addView below.
    View root = inflater.inflate(R.layout.layout_chat_messages, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id still naming the view that failed; falling through to the
    // return means all sixteen children were found.
    missingId: {
      id = R.id.add_friend_btn;
      LinearLayout addFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendBtn == null) {
        break missingId;
      }

      id = R.id.img1;
      // Lookups search only beneath rootView, so the root's own id never satisfies any of these
      // checks.
      CircleImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img1_view;
      RelativeLayout img1View = ViewBindings.findChildViewById(rootView, id);
      if (img1View == null) {
        break missingId;
      }

      id = R.id.img2;
      CircleImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img2_view;
      RelativeLayout img2View = ViewBindings.findChildViewById(rootView, id);
      if (img2View == null) {
        break missingId;
      }

      id = R.id.img3;
      CircleImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img3_view;
      RelativeLayout img3View = ViewBindings.findChildViewById(rootView, id);
      if (img3View == null) {
        break missingId;
      }

      id = R.id.img4;
      CircleImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img4_view;
      RelativeLayout img4View = ViewBindings.findChildViewById(rootView, id);
      if (img4View == null) {
        break missingId;
      }

      id = R.id.img5;
      CircleImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img5_view;
      RelativeLayout img5View = ViewBindings.findChildViewById(rootView, id);
      if (img5View == null) {
        break missingId;
      }

      id = R.id.img_view;
      RelativeLayout imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.no_data_txt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.no_data_txt_head;
      TextView noDataTxtHead = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxtHead == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException when bind is given a root that is not a RelativeLayout.
      return new LayoutChatMessagesBinding((RelativeLayout) rootView, addFriendBtn, img1, img1View,
          img2, img2View, img3, img3View, img4, img4View, img5, img5View, imgView, noDataTxt,
          noDataTxtHead, noDataView, shimmerView);
    }
    // Example: if img1 through img3_view exist but img4 does not, the seventh check breaks with id
    // equal to R.id.img4, and its full resource name is reported even if later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
