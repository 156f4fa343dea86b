/*
 * Binds the bottomsheet_remove_friend layout's cancel row, heading, two unfriend rows, round user
 * image and user name to typed fields. Callers use inflate, which creates the layout and passes
 * its root to bind, or call bind on an existing root. bind resolves the six required children in a
 * fixed order and throws on the first absent one. As a result, the private constructor is reached
 * only once every view was found.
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
 * ViewBinding class for the bottomsheet_remove_friend.xml layout
 */
public final class BottomsheetRemoveFriendBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the root to that type, and getRoot returns it
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView head;

  @NonNull
  public final LinearLayout unfriendBlockBtn;

  @NonNull
  public final LinearLayout unfriendBtn;

  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final TextView userName;

  private BottomsheetRemoveFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull TextView head,
      @NonNull LinearLayout unfriendBlockBtn, @NonNull LinearLayout unfriendBtn,
      @NonNull CircleImageView userImg, @NonNull TextView userName) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.head = head;
    this.unfriendBlockBtn = unfriendBlockBtn;
    this.unfriendBtn = unfriendBtn;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides later where the root goes.
   */
  @NonNull
  public static BottomsheetRemoveFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetRemoveFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the new root and not the parent;
    // attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.bottomsheet_remove_friend, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetRemoveFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup leaves this block early while id keeps the id that was looked up. The
    // lookups run in the order cancel_btn, head, unfriend_block_btn, unfriend_btn, user_img,
    // user_name, so only the first missing one is reported.
    missingId: {
      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.unfriend_block_btn;
      LinearLayout unfriendBlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unfriendBlockBtn == null) {
        break missingId;
      }

      id = R.id.unfriend_btn;
      LinearLayout unfriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (unfriendBtn == null) {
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

      // Reached only after all six lookups returned views. The root must be a LinearLayout for the
      // cast to pass.
      return new BottomsheetRemoveFriendBinding((LinearLayout) rootView, cancelBtn, head,
          unfriendBlockBtn, unfriendBtn, userImg, userName);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
