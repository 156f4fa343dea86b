/*
 * Binds the bottomsheet_subscription_home layout's buy row, cancel image and heading to typed
 * fields, with a RelativeLayout as root. inflate creates the layout and passes its root to bind,
 * which resolves the three required children in order and throws on the first missing one. A
 * returned binding therefore always has every field non-null.
 */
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
 * ViewBinding class for the bottomsheet_subscription_home.xml layout
 */
public final class BottomsheetSubscriptionHomeBinding implements ViewBinding {
  /**
   * Unlike the other sheet bindings here, this root is a RelativeLayout, matching the cast in bind
   * and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBuySub;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView head;

  private BottomsheetSubscriptionHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnBuySub, @NonNull ImageView cancel, @NonNull TextView head) {
    this.rootView = rootView;
    this.btnBuySub = btnBuySub;
    this.cancel = cancel;
    this.head = head;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static BottomsheetSubscriptionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSubscriptionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off so that the returned view is the inflated root, which bind takes as
    // input.
    View root = inflater.inflate(R.layout.bottomsheet_subscription_home, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSubscriptionHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Checks btn_buy_sub, cancel and head in that order; a null breaks out with id naming that
    // lookup.
    missingId: {
      id = R.id.btn_buy_sub;
      LinearLayout btnBuySub = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySub == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // Every lookup found its view. The cast requires the root element to be a RelativeLayout.
      return new BottomsheetSubscriptionHomeBinding((RelativeLayout) rootView, btnBuySub, cancel,
          head);
    }
    // Resolves the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
