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
import com.yuyakaido.android.cardstackview.CardStackView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type Fragment home binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of fragment_home. bind casts it to RelativeLayout, so the layout's top element must stay
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Add btn.
   */
  @NonNull
  public final ImageView addBtn;

  /**
   * The Container.
   */
  @NonNull
  public final CardStackView container;

  /**
   * The Data view.
   */
  @NonNull
  public final RelativeLayout dataView;

  /**
   * The Logo.
   */
  @NonNull
  public final RelativeLayout logo;

  /**
   * The Main logo.
   */
  @NonNull
  public final LinearLayout mainLogo;

  /**
   * The Message.
   */
  @NonNull
  public final TextView message;

  /**
   * The No data view.
   */
  @NonNull
  public final RelativeLayout noDataView;

  /**
   * The Profile view.
   */
  @NonNull
  public final LinearLayout profileView;

  /**
   * The Shimmer view.
   */
  @NonNull
  public final RelativeLayout shimmerView;

  /**
   * The Swipe left.
   */
  @NonNull
  public final ImageView swipeLeft;

  /**
   * The Swipe right.
   */
  @NonNull
  public final ImageView swipeRight;

  /**
   * The User profile img.
   */
  @NonNull
  public final CircleImageView userProfileImg;

  /**
   * Instances come only from bind, after all twelve views are found, so no public field is ever
   * null.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addBtn,
      @NonNull CardStackView container, @NonNull RelativeLayout dataView,
      @NonNull RelativeLayout logo, @NonNull LinearLayout mainLogo, @NonNull TextView message,
      @NonNull RelativeLayout noDataView, @NonNull LinearLayout profileView,
      @NonNull RelativeLayout shimmerView, @NonNull ImageView swipeLeft,
      @NonNull ImageView swipeRight, @NonNull CircleImageView userProfileImg) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.container = container;
    this.dataView = dataView;
    this.logo = logo;
    this.mainLogo = mainLogo;
    this.message = message;
    this.noDataView = noDataView;
    this.profileView = profileView;
    this.shimmerView = shimmerView;
    this.swipeLeft = swipeLeft;
    this.swipeRight = swipeRight;
    this.userProfileImg = userProfileImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment home binding.
   *
   * @param inflater the inflater
   * @return the fragment home binding
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment home binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment home binding
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done separately so bind always gets
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment home binding.
   *
   * @param rootView the root view
   * @return the fragment home binding
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each missing view breaks out with id still holding its resource, so the exception below
    // names the first absent view in field order. Later views are not checked.
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.container;
      // The view under container must be a CardStackView. Any other class fails with
      // ClassCastException at this assignment, not the missing-view exception.
      CardStackView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.data_view;
      RelativeLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.logo;
      RelativeLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_logo;
      // head-style containers here are mixed types, main_logo and profile_view as LinearLayout and
      // the others as RelativeLayout. Changing a tag in the layout must be matched here.
      LinearLayout mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      RelativeLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.profile_view;
      LinearLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      RelativeLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.swipe_left;
      ImageView swipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (swipeLeft == null) {
        break missingId;
      }

      id = R.id.swipe_right;
      ImageView swipeRight = ViewBindings.findChildViewById(rootView, id);
      if (swipeRight == null) {
        break missingId;
      }

      id = R.id.user_profile_img;
      CircleImageView userProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImg == null) {
        break missingId;
      }

      // Argument order follows field order. Several arguments share RelativeLayout, LinearLayout
      // or ImageView, so a swap compiles and binds the wrong views.
      return new FragmentHomeBinding((RelativeLayout) rootView, addBtn, container, dataView, logo,
          mainLogo, message, noDataView, profileView, shimmerView, swipeLeft, swipeRight,
          userProfileImg);
    }
    // Reached only by a break. The resource name has the form
    // "com.ixvovio.meme.lmao:id/add_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
