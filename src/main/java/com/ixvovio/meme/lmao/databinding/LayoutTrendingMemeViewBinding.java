/*
 * Gives typed access to the 23 id-bearing child views of the layout_trending_meme_view layout,
 * whose root is a RelativeLayout. inflate builds the tree and passes it to bind, which resolves
 * each id in a fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields cover native ad parts, a zoomable
 * image, a video with seekbar, a hashtag list and action rows. Most ad ids match those of the
 * swipe card binding, but there is no ad_head lookup here.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutTrendingMemeViewBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind casts its input to RelativeLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once in bind and never null afterwards. The ad_container element must be a NativeAdView,
   * because the generic lookup result is cast on assignment.
   */
  @NonNull
  public final NativeAdView adContainer;

  @NonNull
  public final TextView adDesc;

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
  public final RelativeLayout dataView;

  @NonNull
  public final LinearLayout download;

  /**
   * The full_screen_image element must be the photoview library's PhotoView for the assignment in
   * bind to succeed; a plain ImageView with that id would throw ClassCastException.
   */
  @NonNull
  public final PhotoView fullScreenImage;

  @NonNull
  public final VideoView fullScreenVideo;

  /**
   * bind only finds this RecyclerView; nothing here sets an adapter or layout manager, so the
   * caller must supply them before it can show items.
   */
  @NonNull
  public final RecyclerView hashtags;

  @NonNull
  public final LinearLayout headingView;

  @NonNull
  public final LinearLayout heartView;

  @NonNull
  public final LinearLayout iconView;

  @NonNull
  public final TextView likes;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView sentBy;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final ImageView sound;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView verify;

  /**
   * Private so that every instance comes from bind with all 23 views checked. Many parameters
   * share a type, so the argument order must match the call in bind exactly, or views are wired to
   * the wrong fields without a compile error.
   */
  private LayoutTrendingMemeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeAdView adContainer, @NonNull TextView adDesc, @NonNull MediaView adMedia,
      @NonNull ImageView adPlaceholder, @NonNull ImageView adSmallImage,
      @NonNull CardView adSmallImageView, @NonNull TextView adTitle,
      @NonNull RelativeLayout dataView, @NonNull LinearLayout download,
      @NonNull PhotoView fullScreenImage, @NonNull VideoView fullScreenVideo,
      @NonNull RecyclerView hashtags, @NonNull LinearLayout headingView,
      @NonNull LinearLayout heartView, @NonNull LinearLayout iconView, @NonNull TextView likes,
      @NonNull LinearLayout link, @NonNull SeekBar seekbar, @NonNull TextView sentBy,
      @NonNull LinearLayout share, @NonNull ImageView sound, @NonNull TextView title,
      @NonNull ImageView verify) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adDesc = adDesc;
    this.adMedia = adMedia;
    this.adPlaceholder = adPlaceholder;
    this.adSmallImage = adSmallImage;
    this.adSmallImageView = adSmallImageView;
    this.adTitle = adTitle;
    this.dataView = dataView;
    this.download = download;
    this.fullScreenImage = fullScreenImage;
    this.fullScreenVideo = fullScreenVideo;
    this.hashtags = hashtags;
    this.headingView = headingView;
    this.heartView = heartView;
    this.iconView = iconView;
    this.likes = likes;
    this.link = link;
    this.seekbar = seekbar;
    this.sentBy = sentBy;
    this.share = share;
    this.sound = sound;
    this.title = title;
    this.verify = verify;
  }

  /**
   * Returns the RelativeLayout passed to bind, attached to a parent only if inflate was asked to
   * attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static LayoutTrendingMemeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout parameters, and attachment is done afterwards with
   * addView so that bind receives the layout root. attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static LayoutTrendingMemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_trending_meme_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in order, and the first null stops the walk. For example, if hashtags is
   * missing, the eleven lookups before it succeed, id holds R.id.hashtags, and the thrown message
   * names that resource while the remaining ids go unchecked.
   */
  @NonNull
  public static LayoutTrendingMemeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id set to
    // the failed lookup.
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

      id = R.id.full_screen_image;
      PhotoView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      id = R.id.full_screen_video;
      VideoView fullScreenVideo = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenVideo == null) {
        break missingId;
      }

      id = R.id.hashtags;
      RecyclerView hashtags = ViewBindings.findChildViewById(rootView, id);
      if (hashtags == null) {
        break missingId;
      }

      id = R.id.heading_view;
      LinearLayout headingView = ViewBindings.findChildViewById(rootView, id);
      if (headingView == null) {
        break missingId;
      }

      id = R.id.heart_view;
      LinearLayout heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      LinearLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.likes;
      TextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.link;
      LinearLayout link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sent_by;
      TextView sentBy = ViewBindings.findChildViewById(rootView, id);
      if (sentBy == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify;
      ImageView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast to RelativeLayout matches
      // getRoot.
      return new LayoutTrendingMemeViewBinding((RelativeLayout) rootView, adContainer, adDesc,
          adMedia, adPlaceholder, adSmallImage, adSmallImageView, adTitle, dataView, download,
          fullScreenImage, fullScreenVideo, hashtags, headingView, heartView, iconView, likes, link,
          seekbar, sentBy, share, sound, title, verify);
    }
    // Converts the numeric id to its package:type/entry name, so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with an unchecked exception, so callers never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
