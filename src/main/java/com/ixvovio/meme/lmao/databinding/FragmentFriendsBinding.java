package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

/**
 * The type Fragment friends binding.
 */
public final class FragmentFriendsBinding implements ViewBinding {
  /**
   * bind casts the root of fragment_friends to RelativeLayout, so the layout's top element must
   * remain one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Back btn.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * The Head.
   */
  @NonNull
  public final RelativeLayout head;

  /**
   * The Layout.
   */
  @NonNull
  public final LayoutFriendsViewBinding layout;

  /**
   * The Qr scan btn.
   */
  @NonNull
  public final ImageView qrScanBtn;

  private FragmentFriendsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout head, @NonNull LayoutFriendsViewBinding layout,
      @NonNull ImageView qrScanBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.head = head;
    this.layout = layout;
    this.qrScanBtn = qrScanBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment friends binding.
   *
   * @param inflater the inflater
   * @return the fragment friends binding
   */
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment friends binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment friends binding
   */
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root. Attachment happens separately,
    // so bind gets the layout root either way.
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment friends binding.
   *
   * @param rootView the root view
   * @return the fragment friends binding
   */
  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A missing view breaks here with id still set to it, so the exception names the first absent
    // view in field order.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The included layout is bound separately, and that binding can fail on its own missing
      // views after the outer lookups succeed.
      LayoutFriendsViewBinding binding_layout = LayoutFriendsViewBinding.bind(layout);

      id = R.id.qr_scan_btn;
      ImageView qrScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrScanBtn == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all arguments are non-null. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new FragmentFriendsBinding((RelativeLayout) rootView, backBtn, head, binding_layout,
          qrScanBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
