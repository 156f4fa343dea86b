/*
 * Binds a hashtag item layout whose root LinearLayout is exposed twice, through getRoot and
 * through the public parent field, next to a required TextView tag. inflate inflates the layout
 * without attaching it, adds it to the parent on request, and then calls bind. bind throws if tag
 * cannot be found under the root.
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

public final class LayoutHashtagViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tag;

  private LayoutHashtagViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.parent = parent;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHashtagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHashtagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at the addView below.
    View root = inflater.inflate(R.layout.layout_hashtag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHashtagViewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the "parent" view.
    LinearLayout parent = (LinearLayout) rootView;

    // Holds the id being looked up, so the failure path after the block can name it; tag is the
    // only child searched.
    int id;
    missingId: {
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // parent and rootView are the same object here, so the binding's two LinearLayout fields
      // point at one view.
      return new LayoutHashtagViewBinding((LinearLayout) rootView, parent, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
