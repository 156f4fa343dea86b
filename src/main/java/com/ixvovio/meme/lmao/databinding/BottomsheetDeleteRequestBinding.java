/*
 * View binding for the delete-request bottom sheet layout: two LinearLayout buttons, a circular
 * user image from the CircleImageView library and a user name text. bind finds the four views by
 * ID in order and throws naming the first one missing; inflate inflates the layout and delegates
 * to bind.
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
 * ViewBinding class for the bottomsheet_delete_request.xml layout
 */
public final class BottomsheetDeleteRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final LinearLayout deleteRequestBtn;

  /**
   * Typed as CircleImageView, so the user_img view in the layout must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final TextView userName;

  private BottomsheetDeleteRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull LinearLayout deleteRequestBtn,
      @NonNull CircleImageView userImg, @NonNull TextView userName) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteRequestBtn = deleteRequestBtn;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDeleteRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDeleteRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; with attachToParent true it is added to parent
    // after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_delete_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDeleteRequestBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found; with
    // cancel_btn present but delete_request_btn missing, the message names delete_request_btn.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_request_btn;
      LinearLayout deleteRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteRequestBtn == null) {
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

      return new BottomsheetDeleteRequestBinding((LinearLayout) rootView, cancelBtn,
          deleteRequestBtn, userImg, userName);
    }
    // Only reached when a lookup broke out of the block; every successful path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
