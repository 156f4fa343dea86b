/*
 * Binds the bottomsheet_unblock_user layout's cancel row, unblock row, round user image and user
 * name to typed fields. inflate builds the layout and passes the root to bind, which resolves each
 * of the four required children by id in turn and throws a NullPointerException at the first
 * missing one. Thus the constructor is only called with all views present.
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
 * ViewBinding class for the bottomsheet_unblock_user.xml layout
 */
public final class BottomsheetUnblockUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final LinearLayout unblockBtn;

  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final TextView userName;

  private BottomsheetUnblockUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull LinearLayout unblockBtn,
      @NonNull CircleImageView userImg, @NonNull TextView userName) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.unblockBtn = unblockBtn;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attachment; this is the form used when the caller places the root itself.
   */
  @NonNull
  public static BottomsheetUnblockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUnblockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the new root is what comes back; attaching, if requested, is a
    // separate step.
    View root = inflater.inflate(R.layout.bottomsheet_unblock_user, parent, false);
    // Needs a non-null parent when true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetUnblockUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups go cancel_btn, unblock_btn, user_img, user_name. A break here carries the failing id
    // to the code after the block, so only the first missing view is reported.
    missingId: {
      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.unblock_btn;
      LinearLayout unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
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

      // All four children were found. The root must be a LinearLayout for this cast.
      return new BottomsheetUnblockUserBinding((LinearLayout) rootView, cancelBtn, unblockBtn,
          userImg, userName);
    }
    // Gives the error a readable resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
