/*
 * Inflates the layout_message_row resource and binds 19 descendant views by id into public final
 * fields. The fields come in two parallel groups, receiver and sender, plus dateTitle. The sender
 * side has two extra views, the CircleImageView senderImg and the senderName text. inflate hands
 * the view to bind, which checks each lookup and then calls the private constructor. So every
 * field of a built instance is non-null, and a missing view stops construction with a
 * NullPointerException that names its id.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All references are fixed at construction; a caller that rebinds a recycled row view must call
 * bind again to get a new instance.
 */
public final class LayoutMessageRowBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once from a successful lookup in bind, so none of them can be null.
   */
  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final RelativeLayout parentClickReceiver;

  @NonNull
  public final RelativeLayout parentClickSender;

  @NonNull
  public final ImageView playReceiver;

  @NonNull
  public final ImageView playSender;

  @NonNull
  public final CardView receiverCard;

  @NonNull
  public final TextView receiverHeader;

  @NonNull
  public final ImageView receiverMemeImageview;

  @NonNull
  public final VideoView receiverMemeVideoview;

  @NonNull
  public final TextView receiverTime;

  @NonNull
  public final RelativeLayout receiverView;

  @NonNull
  public final CardView senderCard;

  @NonNull
  public final TextView senderHeader;

  @NonNull
  public final CircleImageView senderImg;

  @NonNull
  public final ImageView senderMemeImageview;

  @NonNull
  public final VideoView senderMemeVideoview;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView senderTime;

  @NonNull
  public final RelativeLayout senderView;

  /**
   * Private, so the only way to build an instance is through bind and its null checks.
   */
  private LayoutMessageRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTitle,
      @NonNull RelativeLayout parentClickReceiver, @NonNull RelativeLayout parentClickSender,
      @NonNull ImageView playReceiver, @NonNull ImageView playSender,
      @NonNull CardView receiverCard, @NonNull TextView receiverHeader,
      @NonNull ImageView receiverMemeImageview, @NonNull VideoView receiverMemeVideoview,
      @NonNull TextView receiverTime, @NonNull RelativeLayout receiverView,
      @NonNull CardView senderCard, @NonNull TextView senderHeader, @NonNull CircleImageView senderImg,
      @NonNull ImageView senderMemeImageview, @NonNull VideoView senderMemeVideoview,
      @NonNull TextView senderName, @NonNull TextView senderTime,
      @NonNull RelativeLayout senderView) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
    this.parentClickReceiver = parentClickReceiver;
    this.parentClickSender = parentClickSender;
    this.playReceiver = playReceiver;
    this.playSender = playSender;
    this.receiverCard = receiverCard;
    this.receiverHeader = receiverHeader;
    this.receiverMemeImageview = receiverMemeImageview;
    this.receiverMemeVideoview = receiverMemeVideoview;
    this.receiverTime = receiverTime;
    this.receiverView = receiverView;
    this.senderCard = senderCard;
    this.senderHeader = senderHeader;
    this.senderImg = senderImg;
    this.senderMemeImageview = senderMemeImageview;
    this.senderMemeVideoview = senderMemeVideoview;
    this.senderName = senderName;
    this.senderTime = senderTime;
    this.senderView = senderView;
  }

  /**
   * Declared as RelativeLayout rather than View, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no container-specific LayoutParams until it is added
   * somewhere.
   */
  @NonNull
  public static LayoutMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can make suitable LayoutParams; attachToRoot is false,
    // so any adding happens in the next step.
    View root = inflater.inflate(R.layout.layout_message_row, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so attaching
    // needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any RelativeLayout-rooted tree that holds all 19 ids, so it can bind a view that was
   * inflated elsewhere.
   */
  @NonNull
  public static LayoutMessageRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first failure; if both play_sender and
    // sender_view are missing, only play_sender is reported.
    missingId: {
      id = R.id.date_title;
      // The generic lookup casts to the declared type, so a view with this id but an unexpected
      // class throws ClassCastException rather than breaking out of the block.
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.parent_click_receiver;
      RelativeLayout parentClickReceiver = ViewBindings.findChildViewById(rootView, id);
      if (parentClickReceiver == null) {
        break missingId;
      }

      id = R.id.parent_click_sender;
      RelativeLayout parentClickSender = ViewBindings.findChildViewById(rootView, id);
      if (parentClickSender == null) {
        break missingId;
      }

      id = R.id.play_receiver;
      ImageView playReceiver = ViewBindings.findChildViewById(rootView, id);
      if (playReceiver == null) {
        break missingId;
      }

      id = R.id.play_sender;
      ImageView playSender = ViewBindings.findChildViewById(rootView, id);
      if (playSender == null) {
        break missingId;
      }

      id = R.id.receiver_card;
      CardView receiverCard = ViewBindings.findChildViewById(rootView, id);
      if (receiverCard == null) {
        break missingId;
      }

      id = R.id.receiver_header;
      TextView receiverHeader = ViewBindings.findChildViewById(rootView, id);
      if (receiverHeader == null) {
        break missingId;
      }

      id = R.id.receiver_meme_imageview;
      ImageView receiverMemeImageview = ViewBindings.findChildViewById(rootView, id);
      if (receiverMemeImageview == null) {
        break missingId;
      }

      id = R.id.receiver_meme_videoview;
      VideoView receiverMemeVideoview = ViewBindings.findChildViewById(rootView, id);
      if (receiverMemeVideoview == null) {
        break missingId;
      }

      id = R.id.receiver_time;
      TextView receiverTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverTime == null) {
        break missingId;
      }

      id = R.id.receiver_view;
      RelativeLayout receiverView = ViewBindings.findChildViewById(rootView, id);
      if (receiverView == null) {
        break missingId;
      }

      id = R.id.sender_card;
      CardView senderCard = ViewBindings.findChildViewById(rootView, id);
      if (senderCard == null) {
        break missingId;
      }

      id = R.id.sender_header;
      TextView senderHeader = ViewBindings.findChildViewById(rootView, id);
      if (senderHeader == null) {
        break missingId;
      }

      id = R.id.sender_img;
      CircleImageView senderImg = ViewBindings.findChildViewById(rootView, id);
      if (senderImg == null) {
        break missingId;
      }

      id = R.id.sender_meme_imageview;
      ImageView senderMemeImageview = ViewBindings.findChildViewById(rootView, id);
      if (senderMemeImageview == null) {
        break missingId;
      }

      id = R.id.sender_meme_videoview;
      VideoView senderMemeVideoview = ViewBindings.findChildViewById(rootView, id);
      if (senderMemeVideoview == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sender_time;
      TextView senderTime = ViewBindings.findChildViewById(rootView, id);
      if (senderTime == null) {
        break missingId;
      }

      id = R.id.sender_view;
      RelativeLayout senderView = ViewBindings.findChildViewById(rootView, id);
      if (senderView == null) {
        break missingId;
      }

      // Runs only after all 19 lookups return non-null; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new LayoutMessageRowBinding((RelativeLayout) rootView, dateTitle, parentClickReceiver,
          parentClickSender, playReceiver, playSender, receiverCard, receiverHeader,
          receiverMemeImageview, receiverMemeVideoview, receiverTime, receiverView, senderCard,
          senderHeader, senderImg, senderMemeImageview, senderMemeVideoview, senderName, senderTime,
          senderView);
    }
    // id was last set by the lookup that returned null, so its resource name identifies exactly
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
