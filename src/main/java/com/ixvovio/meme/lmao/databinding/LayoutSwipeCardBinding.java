/*
 * Gives typed access to the 24 id-bearing child views of the layout_swipe_card layout, with a
 * CardView at its top. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind finds each required child by id and hands them all to the private
 * constructor, so a returned binding has every field set. The fields are final, and getRoot
 * returns the card for the caller to place or reuse. The views are named for native ad parts,
 * content image and video, a loading shimmer, playback controls and action rows.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Implementing ViewBinding lets code written against any binding reach this card's root through
 * getRoot.
 */
public final class LayoutSwipeCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the view it receives to CardView, so the
   * layout's top element must be a CardView or bind fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every public field here, this is set once in bind and is never null on a returned
   * binding. findChildViewById is generic, so the ad_container element must really be the ad SDK's
   * NativeAdView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NativeAdView adContainer;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final LinearLayout adHead;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ImageView adPlaceholder;

  @NonNull
  public final ImageView adSmallImage;

  @NonNull
  public final CardView adSmallImageView;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final FrameLayout contentImageView;

  /**
   * Typed as the platform VideoView; bind requires content_video to be one, under the same rule as
   * the other fields.
   */
  @NonNull
  public final VideoView contentVideo;

  @NonNull
  public final FrameLayout contentVideoView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout dataView;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout link;

  /**
   * The content_loading element must be the shimmer library's ShimmerFrameLayout; bind holds it
   * only as a reference, and nothing here starts or stops the shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final ImageView sound;

  @NonNull
  public final LinearLayout textHead;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView verifyTick;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * Many parameters share a type, so the argument order in bind must match this list exactly; a
   * swap would compile and silently wire the wrong view.
   */
  private LayoutSwipeCardBinding(@NonNull CardView rootView, @NonNull NativeAdView adContainer,
      @NonNull TextView adDesc, @NonNull LinearLayout adHead, @NonNull MediaView adMedia,
      @NonNull ImageView adPlaceholder, @NonNull ImageView adSmallImage,
      @NonNull CardView adSmallImageView, @NonNull TextView adTitle, @NonNull TextView author,
      @NonNull ImageView contentImage, @NonNull FrameLayout contentImageView,
      @NonNull VideoView contentVideo, @NonNull FrameLayout contentVideoView,
      @NonNull RelativeLayout contentView, @NonNull RelativeLayout dataView,
      @NonNull LinearLayout download, @NonNull LinearLayout link,
      @NonNull ShimmerFrameLayout loadingView, @NonNull SeekBar seekbar,
      @NonNull LinearLayout share, @NonNull ImageView sound, @NonNull LinearLayout textHead,
      @NonNull TextView title, @NonNull ImageView verifyTick) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adDesc = adDesc;
    this.adHead = adHead;
    this.adMedia = adMedia;
    this.adPlaceholder = adPlaceholder;
    this.adSmallImage = adSmallImage;
    this.adSmallImageView = adSmallImageView;
    this.adTitle = adTitle;
    this.author = author;
    this.contentImage = contentImage;
    this.contentImageView = contentImageView;
    this.contentVideo = contentVideo;
    this.contentVideoView = contentVideoView;
    this.contentView = contentView;
    this.dataView = dataView;
    this.download = download;
    this.link = link;
    this.loadingView = loadingView;
    this.seekbar = seekbar;
    this.share = share;
    this.sound = sound;
    this.textHead = textHead;
    this.title = title;
    this.verifyTick = verifyTick;
  }

  /**
   * Returns the same CardView that bind received, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters for, so
   * they stay unresolved until the caller adds the card somewhere.
   */
  @NonNull
  public static LayoutSwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout parameters of that container's
   * type. Attachment is always refused there and done afterwards with addView, because an
   * attaching inflate returns the parent rather than the card, and bind needs the card.
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static LayoutSwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_card, parent, false);
    // When false, the caller owns adding the root to a container later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required ids in a fixed order, each through ViewBindings.findChildViewById on
   * rootView, and stops at the first lookup that returns null. For example, if ad_media is absent,
   * the first three lookups succeed, id is left at R.id.ad_media, and the exception names that
   * resource; later ids are never checked.
   */
  @NonNull
  public static LayoutSwipeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each break leaves this labeled block, skips the constructor call and falls through to the
    // error path, with id still holding the failed lookup.
    missingId: {
      id = R.id.ad_container;
      NativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_head;
      LinearLayout adHead = ViewBindings.findChildViewById(rootView, id);
      if (adHead == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_placeholder;
      ImageView adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.ad_small_image;
      ImageView adSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (adSmallImage == null) {
        break missingId;
      }

      id = R.id.ad_small_image_view;
      CardView adSmallImageView = ViewBindings.findChildViewById(rootView, id);
      if (adSmallImageView == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_image_view;
      FrameLayout contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.content_video;
      VideoView contentVideo = ViewBindings.findChildViewById(rootView, id);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.content_video_view;
      FrameLayout contentVideoView = ViewBindings.findChildViewById(rootView, id);
      if (contentVideoView == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.data_view;
      RelativeLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.link;
      LinearLayout link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sound;
      ImageView sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.text_head;
      LinearLayout textHead = ViewBindings.findChildViewById(rootView, id);
      if (textHead == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify_tick;
      ImageView verifyTick = ViewBindings.findChildViewById(rootView, id);
      if (verifyTick == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast matches getRoot's CardView return
      // type.
      return new LayoutSwipeCardBinding((CardView) rootView, adContainer, adDesc, adHead, adMedia,
          adPlaceholder, adSmallImage, adSmallImageView, adTitle, author, contentImage,
          contentImageView, contentVideo, contentVideoView, contentView, dataView, download, link,
          loadingView, seekbar, share, sound, textHead, title, verifyTick);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as an unchecked exception, never as a null field found
    // later by the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
