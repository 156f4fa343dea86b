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

/**
 * The type Fragment friends list binding.
 */
public final class FragmentFriendsListBinding implements ViewBinding {
  /**
   * The root of fragment_friends_list is cast to RelativeLayout in bind, so changing the layout's
   * top element breaks binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Back btn.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * The Friend list head.
   */
  @NonNull
  public final TextView friendListHead;

  /**
   * The Head.
   */
  @NonNull
  public final LinearLayout head;

  /**
   * The Layout.
   */
  @NonNull
  public final LayoutFriendsListViewBinding layout;

  private FragmentFriendsListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView friendListHead, @NonNull LinearLayout head,
      @NonNull LayoutFriendsListViewBinding layout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.friendListHead = friendListHead;
    this.head = head;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment friends list binding.
   *
   * @param inflater the inflater
   * @return the fragment friends list binding
   */
  @NonNull
  public static FragmentFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment friends list binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment friends list binding
   */
  @NonNull
  public static FragmentFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment friends list binding.
   *
   * @param rootView the root view
   * @return the fragment friends list binding
   */
  @NonNull
  public static FragmentFriendsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Views are checked in field order, and the first one not found breaks out with id naming it
    // for the exception below.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.friend_list_head;
      // The view under friend_list_head must be a TextView and head a LinearLayout. Another class
      // fails with ClassCastException rather than the missing-view error.
      TextView friendListHead = ViewBindings.findChildViewById(rootView, id);
      if (friendListHead == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Nested binding for the included layout, which throws on its own if one of its views is
      // absent.
      LayoutFriendsListViewBinding binding_layout = LayoutFriendsListViewBinding.bind(layout);

      return new FragmentFriendsListBinding((RelativeLayout) rootView, backBtn, friendListHead,
          head, binding_layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
