/*
 * Holds typed references to seventeen child views of a layout whose root is a ScrollView, giving
 * callers direct field access to them. inflate builds the view tree, and bind resolves every child
 * id in a fixed order before calling the private constructor. The result is either a binding with
 * all fields set or a NullPointerException carrying the first unresolved id's name. Each instance
 * owns only the references it was given and keeps no other state.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;
import com.ixvovio.meme.lmao.utils.CircleImageView;

/**
 * Generated from layout/layout_profile.xml via view binding.
 */
public final class LayoutProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ScrollView so callers get that type without casting.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * These fields are final and assigned once from bind's successful lookups, so none is null on a
   * binding returned to a caller.
   */
  @NonNull
  public final LinearLayout adFreeBtn;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout logoutBtn;

  @NonNull
  public final TextView manageSubTxt;

  @NonNull
  public final RelativeLayout noSubsView;

  @NonNull
  public final TextView pendingTxt;

  @NonNull
  public final LinearLayout profileView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView subsExpireTime;

  @NonNull
  public final TextView subsType;

  @NonNull
  public final LinearLayout subsView;

  @NonNull
  public final TextView subscriptionTxt;

  /**
   * This is the app's own CircleImageView from its utils package, not the library class of the
   * same simple name. The XML view must be that class, or the lookup assignment in bind fails.
   */
  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView whatsappShareBtn;

  /**
   * Only bind calls this. Six parameters are TextViews, five are ImageViews and four are
   * LinearLayouts, so the positional order here and in bind's call must stay aligned. Reordering
   * same-typed arguments compiles silently but attaches the wrong view to a field.
   */
  private LayoutProfileBinding(@NonNull ScrollView rootView, @NonNull LinearLayout adFreeBtn,
      @NonNull ImageView copyBtn, @NonNull ImageView edit, @NonNull LinearLayout logoutBtn,
      @NonNull TextView manageSubTxt, @NonNull RelativeLayout noSubsView,
      @NonNull TextView pendingTxt, @NonNull LinearLayout profileView, @NonNull ImageView qrCode,
      @NonNull ImageView shareBtn, @NonNull TextView subsExpireTime, @NonNull TextView subsType,
      @NonNull LinearLayout subsView, @NonNull TextView subscriptionTxt,
      @NonNull CircleImageView userImg, @NonNull TextView userName,
      @NonNull ImageView whatsappShareBtn) {
    this.rootView = rootView;
    this.adFreeBtn = adFreeBtn;
    this.copyBtn = copyBtn;
    this.edit = edit;
    this.logoutBtn = logoutBtn;
    this.manageSubTxt = manageSubTxt;
    this.noSubsView = noSubsView;
    this.pendingTxt = pendingTxt;
    this.profileView = profileView;
    this.qrCode = qrCode;
    this.shareBtn = shareBtn;
    this.subsExpireTime = subsExpireTime;
    this.subsType = subsType;
    this.subsView = subsView;
    this.subscriptionTxt = subscriptionTxt;
    this.userImg = userImg;
    this.userName = userName;
    this.whatsappShareBtn = whatsappShareBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from a
    // container and is not in any view tree yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can create layout params of the
    // parent's kind. Adding the view happens separately below, and the root given to bind is the
    // same either way. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ad_free_btn;
      // Ids are checked in the order of the constructor's parameters. The first lookup that
      // returns null leaves id holding that value and jumps past the return.
      LinearLayout adFreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (adFreeBtn == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      ImageView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      LinearLayout logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.manage_sub_txt;
      TextView manageSubTxt = ViewBindings.findChildViewById(rootView, id);
      if (manageSubTxt == null) {
        break missingId;
      }

      id = R.id.no_subs_view;
      RelativeLayout noSubsView = ViewBindings.findChildViewById(rootView, id);
      if (noSubsView == null) {
        break missingId;
      }

      id = R.id.pending_txt;
      TextView pendingTxt = ViewBindings.findChildViewById(rootView, id);
      if (pendingTxt == null) {
        break missingId;
      }

      id = R.id.profile_view;
      LinearLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.subs_expire_time;
      TextView subsExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (subsExpireTime == null) {
        break missingId;
      }

      id = R.id.subs_type;
      TextView subsType = ViewBindings.findChildViewById(rootView, id);
      if (subsType == null) {
        break missingId;
      }

      id = R.id.subs_view;
      LinearLayout subsView = ViewBindings.findChildViewById(rootView, id);
      if (subsView == null) {
        break missingId;
      }

      id = R.id.subscription_txt;
      TextView subscriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTxt == null) {
        break missingId;
      }

      id = R.id.user_img;
      // The assignment casts the found view to this field's type. A view of a different class
      // under this id raises ClassCastException rather than the missing-view error.
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.whatsapp_share_btn;
      ImageView whatsappShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappShareBtn == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed. The passed view must itself be a
      // ScrollView, or this cast throws ClassCastException.
      return new LayoutProfileBinding((ScrollView) rootView, adFreeBtn, copyBtn, edit, logoutBtn,
          manageSubTxt, noSubsView, pendingTxt, profileView, qrCode, shareBtn, subsExpireTime,
          subsType, subsView, subscriptionTxt, userImg, userName, whatsappShareBtn);
    }
    // The message uses the resource name, e.g. "com.ixvovio.meme.lmao:id/qr_code", which
    // points straight at the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this unchecked exception, so it reaches whoever called bind or either
    // inflate. Because lookups stop early, the message names just one id even when several are
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
