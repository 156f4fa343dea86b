/*
 * Inflates the layout_liked_meme_view resource and holds typed references to 23 of its descendant
 * views, found by id, in public final fields. These include native-ad views, a PhotoView and a
 * VideoView, a SeekBar, a RecyclerView and several LinearLayout containers. Control runs from
 * inflate to bind to the private constructor, and a caller that already has the inflated view can
 * call bind directly. bind needs every listed view to be present and throws on the first one it
 * cannot find, so any instance that exists has every field set.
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

/**
 * Immutable once built: every reference is assigned once in the constructor and never changed, so
 * the same view objects stay bound for the instance's whole life.
 */
public final class LayoutLikedMemeViewBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to RelativeLayout, and handed back by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is non-null after construction, because bind only
   * reaches the constructor once each lookup has succeeded.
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

  @NonNull
  public final PhotoView fullScreenImage;

  @NonNull
  public final VideoView fullScreenVideo;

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
   * Private, so instances come only from bind, which checks every argument against null first.
   */
  private LayoutLikedMemeViewBinding(@NonNull RelativeLayout rootView,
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
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static LayoutLikedMemeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that add the view themselves, such as list adapters, pass attachToParent false and
   * keep control of when it joins the hierarchy.
   */
  @NonNull
  public static LayoutLikedMemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
    // parent, while adding the view stays the next step's job.
    View root = inflater.inflate(R.layout.layout_liked_meme_view, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout and contains all 23 ids, whether or not
   * inflate created it.
   */
  @NonNull
  public static LayoutLikedMemeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the later lookups.
    // If ad_desc and verify are both absent, the message names ad_desc, because lookups run in
    // this fixed order.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById is generic, so the result is cast to the declared variable type; a view
      // with this id but a different class would throw ClassCastException instead of reaching the
      // null check.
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

      // Reached only when all 23 lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutLikedMemeViewBinding((RelativeLayout) rootView, adContainer, adDesc, adMedia,
          adPlaceholder, adSmallImage, adSmallImageView, adTitle, dataView, download,
          fullScreenImage, fullScreenVideo, hashtags, headingView, heartView, iconView, likes, link,
          seekbar, sentBy, share, sound, title, verify);
    }
    // id still holds the last id tried, which is the one that failed, so the resource name in the
    // message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
