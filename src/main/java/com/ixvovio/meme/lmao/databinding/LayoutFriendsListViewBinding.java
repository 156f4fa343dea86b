/*
 * Holds the views of the friends-list layout as final fields: a RelativeLayout root, a search
 * icon, a RecyclerView, a search bar container and an EditText. inflate inflates the layout
 * without attaching it, optionally adds it to the given parent, and then passes the root to bind.
 * bind resolves the four children in a fixed order. It either returns a binding holding all of
 * them or throws a NullPointerException built from the resource name of the first id it could not
 * find.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

public final class LayoutFriendsListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final RelativeLayout searchBarView;

  @NonNull
  public final EditText searchView;

  private LayoutFriendsListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icSearch, @NonNull RecyclerView listRecycler,
      @NonNull RelativeLayout searchBarView, @NonNull EditText searchView) {
    this.rootView = rootView;
    this.icSearch = icSearch;
    this.listRecycler = listRecycler;
    this.searchBarView = searchBarView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_friends_list_view, parent, false);
    if (attachToParent) {
      // With parent null and attachToParent true this line throws, so callers that ask for
      // attaching must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendsListViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Example: if list_recycler is absent, ic_search is found first, id becomes R.id.list_recycler
    // and its lookup returns null. The break then skips search_bar_view and search_view, and the
    // message is built from list_recycler's resource name.
    missingId: {
      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.list_recycler;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.search_bar_view;
      RelativeLayout searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all four children were found.
      return new LayoutFriendsListViewBinding((RelativeLayout) rootView, icSearch, listRecycler,
          searchBarView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
