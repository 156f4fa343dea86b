/*
 * Binds the bottomsheet_subscription layout's buy row, monthly and quarterly rows, heading and the
 * two amount texts to typed fields. inflate builds the layout, optionally adds it to a parent, and
 * then calls bind on the root. bind fetches the six children one by one and stops with a
 * NullPointerException naming the first one missing, so the private constructor only ever sees
 * non-null views.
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

/**
 * ViewBinding class for the bottomsheet_subscription.xml layout
 */
public final class BottomsheetSubscriptionBinding implements ViewBinding {
  /**
   * Top-level view handed back by getRoot; it is a LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBuySub;

  @NonNull
  public final LinearLayout btnMonthlySubs;

  @NonNull
  public final LinearLayout btnQuarterlySubs;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView monthlyAmount;

  @NonNull
  public final TextView quarterlyAmount;

  private BottomsheetSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBuySub, @NonNull LinearLayout btnMonthlySubs,
      @NonNull LinearLayout btnQuarterlySubs, @NonNull TextView head,
      @NonNull TextView monthlyAmount, @NonNull TextView quarterlyAmount) {
    this.rootView = rootView;
    this.btnBuySub = btnBuySub;
    this.btnMonthlySubs = btnMonthlySubs;
    this.btnQuarterlySubs = btnQuarterlySubs;
    this.head = head;
    this.monthlyAmount = monthlyAmount;
    this.quarterlyAmount = quarterlyAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static BottomsheetSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because an attached inflate returns the parent rather than
    // the inflated root that bind must receive.
    View root = inflater.inflate(R.layout.bottomsheet_subscription, parent, false);
    // Manual attach; a null parent combined with true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block lets every failed lookup share one error path. For instance, if
    // btn_quarterly_subs is absent, the first two lookups pass, id is left as
    // R.id.btn_quarterly_subs, and the later ids are never checked.
    missingId: {
      id = R.id.btn_buy_sub;
      LinearLayout btnBuySub = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySub == null) {
        break missingId;
      }

      id = R.id.btn_monthly_subs;
      LinearLayout btnMonthlySubs = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthlySubs == null) {
        break missingId;
      }

      id = R.id.btn_quarterly_subs;
      LinearLayout btnQuarterlySubs = ViewBindings.findChildViewById(rootView, id);
      if (btnQuarterlySubs == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.monthly_amount;
      TextView monthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAmount == null) {
        break missingId;
      }

      id = R.id.quarterly_amount;
      TextView quarterlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyAmount == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new BottomsheetSubscriptionBinding((LinearLayout) rootView, btnBuySub, btnMonthlySubs,
          btnQuarterlySubs, head, monthlyAmount, quarterlyAmount);
    }
    // Looks up the name of whichever id broke the block, so the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
