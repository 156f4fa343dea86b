/*
 * Binds the views of the bottomsheet_login layout to typed fields, so callers reach the heading,
 * the person row, the sign-in row, the round user image and the user name without looking them up.
 * inflate builds the layout and hands its root to bind; bind can also be called on a view already
 * inflated from that layout. bind checks every required child in turn and throws at the first one
 * missing, so a binding that is returned has all five fields set.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding class for the bottomsheet_login.xml layout
 */
public final class BottomsheetLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final LinearLayout personView;

  @NonNull
  public final LinearLayout signInBtn;

  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final TextView userName;

  private BottomsheetLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull LinearLayout personView, @NonNull LinearLayout signInBtn,
      @NonNull CircleImageView userImg, @NonNull TextView userName) {
    this.rootView = rootView;
    this.head = head;
    this.personView = personView;
    this.signInBtn = signInBtn;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no container supplies layout parameters for the root's layout
   * attributes, and the view is not attached anywhere.
   */
  @NonNull
  public static BottomsheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off here and done by hand below, because inflating with attach on
    // would return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.bottomsheet_login, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break skips the return and jumps to the throw below, with id still holding the lookup that
    // failed. For example, a null from R.id.person_view stops the checks there, and the message
    // names that id.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.person_view;
      LinearLayout personView = ViewBindings.findChildViewById(rootView, id);
      if (personView == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      LinearLayout signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.user_img;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BottomsheetLoginBinding((LinearLayout) rootView, head, personView, signInBtn,
          userImg, userName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
