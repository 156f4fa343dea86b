/*
 * Binds the bottomsheet_update_user layout's nine required children to typed fields for a form
 * with cancel and update rows, a user image, the frame around it, an editable name, a chat
 * indicator and three text counters. inflate creates the layout and calls bind, which finds each
 * child by id in a fixed order and throws at the first id it cannot find. The user image here is
 * the CircleImageView from the app's own utils package, so the view in the layout must be of that
 * class.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;
import com.ixvovio.meme.lmao.utils.CircleImageView;

/**
 * ViewBinding class for the bottomsheet_update_user.xml layout
 */
public final class BottomsheetUpdateUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView chatCount;

  @NonNull
  public final RelativeLayout chatIndicator;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayout updateBtn;

  /**
   * Typed as the utils-package CircleImageView, not the library one used by the other bindings, so
   * code that reads this field gets that class.
   */
  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final FrameLayout userImgClickView;

  /**
   * An EditText, so the name can be edited in place, unlike the TextView name fields elsewhere.
   */
  @NonNull
  public final EditText userName;

  private BottomsheetUpdateUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull TextView chatCount,
      @NonNull RelativeLayout chatIndicator, @NonNull TextView count, @NonNull TextView total,
      @NonNull LinearLayout updateBtn, @NonNull CircleImageView userImg,
      @NonNull FrameLayout userImgClickView, @NonNull EditText userName) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.chatCount = chatCount;
    this.chatIndicator = chatIndicator;
    this.count = count;
    this.total = total;
    this.updateBtn = updateBtn;
    this.userImg = userImg;
    this.userImgClickView = userImgClickView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static BottomsheetUpdateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUpdateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so that this returns the new root for bind; adding it to the
    // parent is done by hand below.
    View root = inflater.inflate(R.layout.bottomsheet_update_user, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetUpdateUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Nine lookups run in sequence, and any null jumps past the return with id set to the one that
    // failed. For example, if count is missing, cancel_btn, chat_count and chat_indicator pass
    // first, then the message names count, and total through user_name are never checked.
    missingId: {
      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.chat_count;
      TextView chatCount = ViewBindings.findChildViewById(rootView, id);
      if (chatCount == null) {
        break missingId;
      }

      id = R.id.chat_indicator;
      RelativeLayout chatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatIndicator == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.update_btn;
      LinearLayout updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.user_img;
      // Whatever view carries user_img is assigned to the utils CircleImageView type, so a view of
      // another class under that id fails with ClassCastException.
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_img_click_view;
      FrameLayout userImgClickView = ViewBindings.findChildViewById(rootView, id);
      if (userImgClickView == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new BottomsheetUpdateUserBinding((LinearLayout) rootView, cancelBtn, chatCount,
          chatIndicator, count, total, updateBtn, userImg, userImgClickView, userName);
    }
    // Turns the last attempted id into its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
