/*
 * Wraps the inflated post-meme layout so callers get typed references to its thirteen named child
 * views instead of looking each one up by id. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every required child in a fixed order and only then calls
 * the private constructor. If any lookup comes back empty, it throws a NullPointerException naming
 * the first id that was not found. The object holds no other state, and its references never
 * change after construction.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPostMemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout counter;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final AppBarLayout headView;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final RelativeLayout imageView;

  @NonNull
  public final RelativeLayout memeTitleView;

  @NonNull
  public final LinearLayout postBtn;

  @NonNull
  public final CircleImageView removeImage;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView total;

  @NonNull
  public final RelativeLayout uploadView;

  private FragmentPostMemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView count, @NonNull LinearLayout counter, @NonNull RelativeLayout head,
      @NonNull AppBarLayout headView, @NonNull PhotoView image, @NonNull RelativeLayout imageView,
      @NonNull RelativeLayout memeTitleView, @NonNull LinearLayout postBtn,
      @NonNull CircleImageView removeImage, @NonNull EditText title, @NonNull TextView total,
      @NonNull RelativeLayout uploadView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.count = count;
    this.counter = counter;
    this.head = head;
    this.headView = headView;
    this.image = image;
    this.imageView = imageView;
    this.memeTitleView = memeTitleView;
    this.postBtn = postBtn;
    this.removeImage = removeImage;
    this.title = title;
    this.total = total;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it. Attachment is always
    // false here and is done by addView below, so bind receives the inflated root rather than the
    // parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_post_meme, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostMemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed; reaching the return means all thirteen views were found.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches the children of rootView and their descendants, so each id must
      // sit below the root, not on the root itself.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.counter;
      LinearLayout counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_view;
      AppBarLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view;
      RelativeLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.meme_title_view;
      RelativeLayout memeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (memeTitleView == null) {
        break missingId;
      }

      id = R.id.post_btn;
      LinearLayout postBtn = ViewBindings.findChildViewById(rootView, id);
      if (postBtn == null) {
        break missingId;
      }

      id = R.id.remove_image;
      CircleImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.upload_view;
      RelativeLayout uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given a view from some other layout.
      return new FragmentPostMemeBinding((RelativeLayout) rootView, backBtn, count, counter, head,
          headView, image, imageView, memeTitleView, postBtn, removeImage, title, total,
          uploadView);
    }
    // Example: if back_btn is found but count is not, id still equals R.id.count, and
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
