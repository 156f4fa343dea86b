/*
 * Binds the trending video player layout, whose only required child is an included layout reached
 * through its own binding class. bind finds that child by id, hands it to
 * LayoutTrendingMemeViewBinding.bind, and wraps the result together with the FrameLayout root. A
 * missing child ends in a NullPointerException naming the meme_view id.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

public final class FragmentTrendingVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutTrendingMemeViewBinding memeView;

  private FragmentTrendingVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTrendingMemeViewBinding memeView) {
    this.rootView = rootView;
    this.memeView = memeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to addView so bind gets the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trending_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.meme_view;
      View memeView = ViewBindings.findChildViewById(rootView, id);
      if (memeView == null) {
        break missingId;
      }
      LayoutTrendingMemeViewBinding binding_memeView = LayoutTrendingMemeViewBinding.bind(memeView);

      // Throws ClassCastException if the root view given to bind is not a FrameLayout.
      return new FragmentTrendingVideoPlayerBinding((FrameLayout) rootView, binding_memeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
