/*
 * Gives typed access to the bottom tab bar's twelve views. There are three tabs, chat, home and
 * trending, and each has a RelativeLayout container, an ImageView, a TextView and a RelativeLayout
 * indicator. Inflating creates the LinearLayout-rooted tree, and bind resolves every id in a fixed
 * order before calling the private constructor, so a finished object never holds a null field. If
 * a child is absent, bind stops at the first one and throws a NullPointerException naming it.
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

public final class LayoutBottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatCount;

  @NonNull
  public final RelativeLayout chatIndicator;

  @NonNull
  public final TextView homeCount;

  @NonNull
  public final RelativeLayout homeIndicator;

  @NonNull
  public final ImageView icTabChat;

  @NonNull
  public final ImageView icTabHome;

  @NonNull
  public final ImageView icTabTrending;

  @NonNull
  public final RelativeLayout tabChat;

  @NonNull
  public final RelativeLayout tabHome;

  @NonNull
  public final RelativeLayout tabTrending;

  @NonNull
  public final TextView trendingCount;

  @NonNull
  public final RelativeLayout trendingIndicator;

  /**
   * Reachable only from bind, which calls it only after all twelve lookups have succeeded.
   */
  private LayoutBottomTabBinding(@NonNull LinearLayout rootView, @NonNull TextView chatCount,
      @NonNull RelativeLayout chatIndicator, @NonNull TextView homeCount,
      @NonNull RelativeLayout homeIndicator, @NonNull ImageView icTabChat,
      @NonNull ImageView icTabHome, @NonNull ImageView icTabTrending,
      @NonNull RelativeLayout tabChat, @NonNull RelativeLayout tabHome,
      @NonNull RelativeLayout tabTrending, @NonNull TextView trendingCount,
      @NonNull RelativeLayout trendingIndicator) {
    this.rootView = rootView;
    this.chatCount = chatCount;
    this.chatIndicator = chatIndicator;
    this.homeCount = homeCount;
    this.homeIndicator = homeIndicator;
    this.icTabChat = icTabChat;
    this.icTabHome = icTabHome;
    this.icTabTrending = icTabTrending;
    this.tabChat = tabChat;
    this.tabHome = tabHome;
    this.tabTrending = tabTrending;
    this.trendingCount = trendingCount;
    this.trendingIndicator = trendingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachment is left to addView so the inflater
    // returns the tab bar root and not the parent.
    View root = inflater.inflate(R.layout.layout_bottom_tab, parent, false);
    // With attachToParent true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this block with id set to the view that was missing, which
    // the code after the block turns into the exception message.
    missingId: {
      id = R.id.chat_count;
      // Only descendants of rootView are searched, so an id placed on the LinearLayout root itself
      // would not be found here.
      TextView chatCount = ViewBindings.findChildViewById(rootView, id);
      if (chatCount == null) {
        break missingId;
      }

      id = R.id.chat_indicator;
      RelativeLayout chatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatIndicator == null) {
        break missingId;
      }

      id = R.id.home_count;
      TextView homeCount = ViewBindings.findChildViewById(rootView, id);
      if (homeCount == null) {
        break missingId;
      }

      id = R.id.home_indicator;
      RelativeLayout homeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicator == null) {
        break missingId;
      }

      id = R.id.ic_tab_chat;
      ImageView icTabChat = ViewBindings.findChildViewById(rootView, id);
      if (icTabChat == null) {
        break missingId;
      }

      id = R.id.ic_tab_home;
      ImageView icTabHome = ViewBindings.findChildViewById(rootView, id);
      if (icTabHome == null) {
        break missingId;
      }

      id = R.id.ic_tab_trending;
      ImageView icTabTrending = ViewBindings.findChildViewById(rootView, id);
      if (icTabTrending == null) {
        break missingId;
      }

      id = R.id.tab_chat;
      RelativeLayout tabChat = ViewBindings.findChildViewById(rootView, id);
      if (tabChat == null) {
        break missingId;
      }

      id = R.id.tab_home;
      RelativeLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_trending;
      RelativeLayout tabTrending = ViewBindings.findChildViewById(rootView, id);
      if (tabTrending == null) {
        break missingId;
      }

      id = R.id.trending_count;
      TextView trendingCount = ViewBindings.findChildViewById(rootView, id);
      if (trendingCount == null) {
        break missingId;
      }

      id = R.id.trending_indicator;
      RelativeLayout trendingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (trendingIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called on a view whose class is not
      // LinearLayout.
      return new LayoutBottomTabBinding((LinearLayout) rootView, chatCount, chatIndicator, homeCount,
          homeIndicator, icTabChat, icTabHome, icTabTrending, tabChat, tabHome, tabTrending,
          trendingCount, trendingIndicator);
    }
    // Example: with chat_count present but chat_indicator missing, the second check breaks with id
    // equal to R.id.chat_indicator, and that resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
