/*
 * Binds the full friends screen layout, a RelativeLayout root with 34 required child views. These
 * include four list sections, each a LinearLayout, a RecyclerView and a TextView; five
 * CircleImageView slots, each with its own RelativeLayout; a group of views named no_data; a
 * search bar with its own RecyclerView; and three image buttons. inflate creates the layout and
 * delegates to bind, which looks up the 34 ids one after another and constructs the binding only
 * when all exist. Every public field is final and set once in the constructor, so an instance
 * always refers to the views it was built with.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutFriendsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The blocked_* fields are a LinearLayout, a RecyclerView and a TextView. The friend/friends,
   * pending and requested fields repeat that same trio of types.
   */
  @NonNull
  public final LinearLayout blockedListView;

  @NonNull
  public final RecyclerView blockedRecycler;

  @NonNull
  public final TextView blockedTxt;

  @NonNull
  public final ImageView copyBtn;

  /**
   * defaultDataView is the only ScrollView in this binding.
   */
  @NonNull
  public final ScrollView defaultDataView;

  @NonNull
  public final LinearLayout friendListView;

  @NonNull
  public final RecyclerView friendsRecycler;

  @NonNull
  public final TextView friendsTxt;

  @NonNull
  public final ImageView icSearch;

  /**
   * img1 through img5 are each paired with the RelativeLayout of the matching number. imgView is a
   * separate RelativeLayout whose id is looked up after img5_view.
   */
  @NonNull
  public final CircleImageView img1;

  @NonNull
  public final RelativeLayout img1View;

  @NonNull
  public final CircleImageView img2;

  @NonNull
  public final RelativeLayout img2View;

  @NonNull
  public final CircleImageView img3;

  @NonNull
  public final RelativeLayout img3View;

  @NonNull
  public final CircleImageView img4;

  @NonNull
  public final RelativeLayout img4View;

  @NonNull
  public final CircleImageView img5;

  @NonNull
  public final RelativeLayout img5View;

  @NonNull
  public final RelativeLayout imgView;

  /**
   * noDataTxt, noDataTxtHead and noDataView are all required, so a layout lacking any of them
   * cannot be bound even if it never shows that state.
   */
  @NonNull
  public final TextView noDataTxt;

  @NonNull
  public final TextView noDataTxtHead;

  @NonNull
  public final RelativeLayout noDataView;

  @NonNull
  public final LinearLayout pendingListView;

  @NonNull
  public final RecyclerView pendingRecycler;

  @NonNull
  public final TextView pendingTxt;

  @NonNull
  public final LinearLayout requestedListView;

  @NonNull
  public final RecyclerView requestedRecycler;

  @NonNull
  public final TextView requestedTxt;

  /**
   * searchBarView, searchRecycler and searchView, together with icSearch, make up the search
   * views. Unlike LayoutFriendsListViewBinding, this layout also carries a RecyclerView dedicated
   * to search results.
   */
  @NonNull
  public final RelativeLayout searchBarView;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final EditText searchView;

  /**
   * shareBtn, whatsappShareBtn and copyBtn are plain ImageViews rather than Button types.
   */
  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ImageView whatsappShareBtn;

  /**
   * Arguments are positional, and several neighbours share a type: CircleImageView and
   * RelativeLayout alternate for img1 to img5View, and each list section passes LinearLayout,
   * RecyclerView, TextView. So a reordered call in bind still compiles but wires the wrong views
   * to the fields.
   */
  private LayoutFriendsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blockedListView, @NonNull RecyclerView blockedRecycler,
      @NonNull TextView blockedTxt, @NonNull ImageView copyBtn,
      @NonNull ScrollView defaultDataView, @NonNull LinearLayout friendListView,
      @NonNull RecyclerView friendsRecycler, @NonNull TextView friendsTxt,
      @NonNull ImageView icSearch, @NonNull CircleImageView img1, @NonNull RelativeLayout img1View,
      @NonNull CircleImageView img2, @NonNull RelativeLayout img2View,
      @NonNull CircleImageView img3, @NonNull RelativeLayout img3View,
      @NonNull CircleImageView img4, @NonNull RelativeLayout img4View,
      @NonNull CircleImageView img5, @NonNull RelativeLayout img5View,
      @NonNull RelativeLayout imgView, @NonNull TextView noDataTxt,
      @NonNull TextView noDataTxtHead, @NonNull RelativeLayout noDataView,
      @NonNull LinearLayout pendingListView, @NonNull RecyclerView pendingRecycler,
      @NonNull TextView pendingTxt, @NonNull LinearLayout requestedListView,
      @NonNull RecyclerView requestedRecycler, @NonNull TextView requestedTxt,
      @NonNull RelativeLayout searchBarView, @NonNull RecyclerView searchRecycler,
      @NonNull EditText searchView, @NonNull ImageView shareBtn,
      @NonNull ImageView whatsappShareBtn) {
    this.rootView = rootView;
    this.blockedListView = blockedListView;
    this.blockedRecycler = blockedRecycler;
    this.blockedTxt = blockedTxt;
    this.copyBtn = copyBtn;
    this.defaultDataView = defaultDataView;
    this.friendListView = friendListView;
    this.friendsRecycler = friendsRecycler;
    this.friendsTxt = friendsTxt;
    this.icSearch = icSearch;
    this.img1 = img1;
    this.img1View = img1View;
    this.img2 = img2;
    this.img2View = img2View;
    this.img3 = img3;
    this.img3View = img3View;
    this.img4 = img4;
    this.img4View = img4View;
    this.img5 = img5;
    this.img5View = img5View;
    this.imgView = imgView;
    this.noDataTxt = noDataTxt;
    this.noDataTxtHead = noDataTxtHead;
    this.noDataView = noDataView;
    this.pendingListView = pendingListView;
    this.pendingRecycler = pendingRecycler;
    this.pendingTxt = pendingTxt;
    this.requestedListView = requestedListView;
    this.requestedRecycler = requestedRecycler;
    this.requestedTxt = requestedTxt;
    this.searchBarView = searchBarView;
    this.searchRecycler = searchRecycler;
    this.searchView = searchView;
    this.shareBtn = shareBtn;
    this.whatsappShareBtn = whatsappShareBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only contributes layout params.
    // Attaching happens at addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_friends_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendsViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups go in alphabetical order of id names, from blocked_list_view to whatsapp_share_btn,
    // and the first missing one ends the block. Example: with copy_btn absent, the three blocked_*
    // lookups succeed, id is set to R.id.copy_btn and its lookup returns null. The break then
    // reaches the throw with that id, even if later ids are missing too.
    missingId: {
      id = R.id.blocked_list_view;
      LinearLayout blockedListView = ViewBindings.findChildViewById(rootView, id);
      if (blockedListView == null) {
        break missingId;
      }

      id = R.id.blocked_recycler;
      RecyclerView blockedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (blockedRecycler == null) {
        break missingId;
      }

      id = R.id.blocked_txt;
      TextView blockedTxt = ViewBindings.findChildViewById(rootView, id);
      if (blockedTxt == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      ImageView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.default_data_view;
      ScrollView defaultDataView = ViewBindings.findChildViewById(rootView, id);
      if (defaultDataView == null) {
        break missingId;
      }

      id = R.id.friend_list_view;
      LinearLayout friendListView = ViewBindings.findChildViewById(rootView, id);
      if (friendListView == null) {
        break missingId;
      }

      id = R.id.friends_recycler;
      RecyclerView friendsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecycler == null) {
        break missingId;
      }

      id = R.id.friends_txt;
      TextView friendsTxt = ViewBindings.findChildViewById(rootView, id);
      if (friendsTxt == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.img1;
      CircleImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img1_view;
      RelativeLayout img1View = ViewBindings.findChildViewById(rootView, id);
      if (img1View == null) {
        break missingId;
      }

      id = R.id.img2;
      CircleImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img2_view;
      RelativeLayout img2View = ViewBindings.findChildViewById(rootView, id);
      if (img2View == null) {
        break missingId;
      }

      id = R.id.img3;
      CircleImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img3_view;
      RelativeLayout img3View = ViewBindings.findChildViewById(rootView, id);
      if (img3View == null) {
        break missingId;
      }

      id = R.id.img4;
      CircleImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img4_view;
      RelativeLayout img4View = ViewBindings.findChildViewById(rootView, id);
      if (img4View == null) {
        break missingId;
      }

      id = R.id.img5;
      CircleImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img5_view;
      RelativeLayout img5View = ViewBindings.findChildViewById(rootView, id);
      if (img5View == null) {
        break missingId;
      }

      // img_view is checked after the five numbered pairs, so a missing img_view is reported only
      // once every lookup from img1 to img5_view has passed.
      id = R.id.img_view;
      RelativeLayout imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.no_data_txt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.no_data_txt_head;
      TextView noDataTxtHead = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxtHead == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      RelativeLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.pending_list_view;
      LinearLayout pendingListView = ViewBindings.findChildViewById(rootView, id);
      if (pendingListView == null) {
        break missingId;
      }

      id = R.id.pending_recycler;
      RecyclerView pendingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pendingRecycler == null) {
        break missingId;
      }

      id = R.id.pending_txt;
      TextView pendingTxt = ViewBindings.findChildViewById(rootView, id);
      if (pendingTxt == null) {
        break missingId;
      }

      id = R.id.requested_list_view;
      LinearLayout requestedListView = ViewBindings.findChildViewById(rootView, id);
      if (requestedListView == null) {
        break missingId;
      }

      id = R.id.requested_recycler;
      RecyclerView requestedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (requestedRecycler == null) {
        break missingId;
      }

      id = R.id.requested_txt;
      TextView requestedTxt = ViewBindings.findChildViewById(rootView, id);
      if (requestedTxt == null) {
        break missingId;
      }

      id = R.id.search_bar_view;
      RelativeLayout searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.whatsapp_share_btn;
      ImageView whatsappShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappShareBtn == null) {
        break missingId;
      }

      // This line is reached only when all 34 lookups returned non-null. The cast to
      // RelativeLayout throws ClassCastException if the root is some other type.
      return new LayoutFriendsViewBinding((RelativeLayout) rootView, blockedListView, blockedRecycler,
          blockedTxt, copyBtn, defaultDataView, friendListView, friendsRecycler, friendsTxt, icSearch,
          img1, img1View, img2, img2View, img3, img3View, img4, img4View, img5, img5View, imgView,
          noDataTxt, noDataTxtHead, noDataView, pendingListView, pendingRecycler, pendingTxt,
          requestedListView, requestedRecycler, requestedTxt, searchBarView, searchRecycler,
          searchView, shareBtn, whatsappShareBtn);
    }
    // getResourceName yields the package:type/entry form of the id, so the message ends with
    // something like id/copy_btn for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
