/*
 * Wraps one inflated friend-selection layout, a LinearLayout root holding two CircleImageView
 * children and a TextView, and exposes each child as a final field. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up every required child by id and builds the
 * binding only when all of them are found. Otherwise it throws, naming the first id that is
 * missing.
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

public final class LayoutFriendSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView selection;

  private LayoutFriendSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView image, @NonNull TextView name,
      @NonNull CircleImageView selection) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.selection = selection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so parent only supplies layout
    // params. The explicit addView below does the attaching, and a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.layout_friend_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the order image, name, selection. The first null breaks out with id still set
    // to that lookup's id, so later ids are not checked and are not reported.
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selection;
      CircleImageView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the root is not a LinearLayout, even when every
      // child was found.
      return new LayoutFriendSelectionBinding((LinearLayout) rootView, image, name, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
