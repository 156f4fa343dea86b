/*
 * View binding for the register activity layout, exposing six child views: a LinearLayout, three
 * TextViews and two ProgressBars. bind looks each up by ID in a fixed order and builds the binding
 * only when all are present; otherwise it throws naming the first missing one. inflate inflates
 * the layout and passes the root to bind.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

/**
 * Binds activity_register.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ProgressBar footerLoading;

  @NonNull
  public final TextView loaderMessage;

  @NonNull
  public final TextView noInternetView;

  @NonNull
  public final ProgressBar progress;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dataView,
      @NonNull TextView footer, @NonNull ProgressBar footerLoading, @NonNull TextView loaderMessage,
      @NonNull TextView noInternetView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.dataView = dataView;
    this.footer = footer;
    this.footerLoading = footerLoading;
    this.loaderMessage = loaderMessage;
    this.noInternetView = noInternetView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; with attachToParent true the root is added to parent
    // afterwards, so parent must then not be null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; a lookup that returns null breaks out of the labelled block
    // with id still set to that view's ID.
    int id;
    missingId: {
      id = R.id.data_view;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_loading;
      // Each lookup is typed by assignment to its field's class, so a view with the right ID but
      // another class fails with ClassCastException rather than the missing-view error.
      ProgressBar footerLoading = ViewBindings.findChildViewById(rootView, id);
      if (footerLoading == null) {
        break missingId;
      }

      id = R.id.loader_message;
      TextView loaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (loaderMessage == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      TextView noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((RelativeLayout) rootView, dataView, footer, footerLoading,
          loaderMessage, noInternetView, progress);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; if
    // only the last lookup failed, that name ends in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
