/*
 * Wraps the views of the chat screen layout so callers reach them as typed, non-null fields
 * instead of repeated lookups. Callers start with inflate, which builds the layout and passes its
 * root to bind; bind may also be called directly on a root that already exists. bind looks up
 * sixteen child views by ID in a fixed order. It stops at the first one that is absent and throws,
 * so a returned instance always has every field set. The nested chat area gets its own binding
 * object, built by LayoutChatMessagesBinding.bind.
 */
package com.ixvovio.meme.lmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.meme.lmao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type Fragment chat binding.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same view passed to bind, cast there to CoordinatorLayout,
   * so the layout's top-level element must be that type or the cast fails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The Back btn.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * The Chat.
   */
  @NonNull
  public final LayoutChatMessagesBinding chat;

  /**
   * The Friend click view.
   */
  @NonNull
  public final RelativeLayout friendClickView;

  /**
   * The Head.
   */
  @NonNull
  public final RelativeLayout head;

  /**
   * The Img 1 toolbar.
   */
  @NonNull
  public final CircleImageView img1Toolbar;

  /**
   * The Img 1 toolbar view.
   */
  @NonNull
  public final RelativeLayout img1ToolbarView;

  /**
   * The Img 2 toolbar.
   */
  @NonNull
  public final CircleImageView img2Toolbar;

  /**
   * The Img 2 toolbar view.
   */
  @NonNull
  public final RelativeLayout img2ToolbarView;

  /**
   * The Img 3 toolbar.
   */
  @NonNull
  public final CircleImageView img3Toolbar;

  /**
   * The Img 3 toolbar view.
   */
  @NonNull
  public final RelativeLayout img3ToolbarView;

  /**
   * The Img 4 toolbar.
   */
  @NonNull
  public final CircleImageView img4Toolbar;

  /**
   * The Img 4 toolbar view.
   */
  @NonNull
  public final RelativeLayout img4ToolbarView;

  /**
   * The Img 5 toolbar.
   */
  @NonNull
  public final CircleImageView img5Toolbar;

  /**
   * The Img 5 toolbar view.
   */
  @NonNull
  public final RelativeLayout img5ToolbarView;

  /**
   * The Img toolbar view.
   */
  @NonNull
  public final RelativeLayout imgToolbarView;

  /**
   * The Message recycler.
   */
  @NonNull
  public final RecyclerView messageRecycler;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private FragmentChatBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backBtn,
      @NonNull LayoutChatMessagesBinding chat, @NonNull RelativeLayout friendClickView,
      @NonNull RelativeLayout head, @NonNull CircleImageView img1Toolbar,
      @NonNull RelativeLayout img1ToolbarView, @NonNull CircleImageView img2Toolbar,
      @NonNull RelativeLayout img2ToolbarView, @NonNull CircleImageView img3Toolbar,
      @NonNull RelativeLayout img3ToolbarView, @NonNull CircleImageView img4Toolbar,
      @NonNull RelativeLayout img4ToolbarView, @NonNull CircleImageView img5Toolbar,
      @NonNull RelativeLayout img5ToolbarView, @NonNull RelativeLayout imgToolbarView,
      @NonNull RecyclerView messageRecycler) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.chat = chat;
    this.friendClickView = friendClickView;
    this.head = head;
    this.img1Toolbar = img1Toolbar;
    this.img1ToolbarView = img1ToolbarView;
    this.img2Toolbar = img2Toolbar;
    this.img2ToolbarView = img2ToolbarView;
    this.img3Toolbar = img3Toolbar;
    this.img3ToolbarView = img3ToolbarView;
    this.img4Toolbar = img4Toolbar;
    this.img4ToolbarView = img4ToolbarView;
    this.img5Toolbar = img5Toolbar;
    this.img5ToolbarView = img5ToolbarView;
    this.imgToolbarView = imgToolbarView;
    this.messageRecycler = messageRecycler;
  }

  /**
   * The return type narrows the ViewBinding contract to CoordinatorLayout, so callers can use that
   * type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment chat binding.
   *
   * @param inflater the inflater
   * @return the fragment chat binding
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment chat binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment chat binding
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind needs that root. Attaching is done by hand below. The parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and parent must then be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment chat binding.
   *
   * @param rootView the root view
   * @return the fragment chat binding
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and the block's
    // last statement is a return. A missing view therefore never yields a partial binding, and
    // only the first absent ID is reported.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.chat;
      // Typed as a plain View because it is handed to the nested binding, which does its own
      // lookups and type checks.
      View chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }
      // Bound right away, before the remaining IDs are checked. If the nested layout lacks one of
      // its own views, that error comes from the nested bind first, even when a later view here is
      // also missing.
      LayoutChatMessagesBinding binding_chat = LayoutChatMessagesBinding.bind(chat);

      id = R.id.friend_click_view;
      RelativeLayout friendClickView = ViewBindings.findChildViewById(rootView, id);
      if (friendClickView == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // The five image and wrapper pairs are checked image first, then wrapper. If img3_toolbar
      // and img3_toolbar_view are both absent, the exception names img3_toolbar.
      id = R.id.img1_toolbar;
      CircleImageView img1Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (img1Toolbar == null) {
        break missingId;
      }

      id = R.id.img1_toolbar_view;
      RelativeLayout img1ToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (img1ToolbarView == null) {
        break missingId;
      }

      id = R.id.img2_toolbar;
      CircleImageView img2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (img2Toolbar == null) {
        break missingId;
      }

      id = R.id.img2_toolbar_view;
      RelativeLayout img2ToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (img2ToolbarView == null) {
        break missingId;
      }

      id = R.id.img3_toolbar;
      CircleImageView img3Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (img3Toolbar == null) {
        break missingId;
      }

      id = R.id.img3_toolbar_view;
      RelativeLayout img3ToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (img3ToolbarView == null) {
        break missingId;
      }

      id = R.id.img4_toolbar;
      CircleImageView img4Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (img4Toolbar == null) {
        break missingId;
      }

      id = R.id.img4_toolbar_view;
      RelativeLayout img4ToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (img4ToolbarView == null) {
        break missingId;
      }

      id = R.id.img5_toolbar;
      CircleImageView img5Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (img5Toolbar == null) {
        break missingId;
      }

      id = R.id.img5_toolbar_view;
      RelativeLayout img5ToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (img5ToolbarView == null) {
        break missingId;
      }

      id = R.id.img_toolbar_view;
      RelativeLayout imgToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarView == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and several neighbours share a type.
      // Swapping two RelativeLayout or CircleImageView arguments would still compile but would
      // wire the wrong fields.
      return new FragmentChatBinding((CoordinatorLayout) rootView, backBtn, binding_chat,
          friendClickView, head, img1Toolbar, img1ToolbarView, img2Toolbar, img2ToolbarView,
          img3Toolbar, img3ToolbarView, img4Toolbar, img4ToolbarView, img5Toolbar,
          img5ToolbarView, imgToolbarView, messageRecycler);
    }
    // Reached only through a break, and id is always set before each lookup. The name takes the
    // form "com.ixvovio.meme.lmao:id/back_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null return, matching the non-null contract
    // of the return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
