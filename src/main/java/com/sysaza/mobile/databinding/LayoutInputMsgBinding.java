/*
 * Binds the message input panel, which pairs a message list with a text field, emoji, more and
 * send controls, and a medal area. inflate creates the tree from R.layout.layout_input_msg and
 * hands it to bind, which resolves each required child by ID in a fixed order and passes them to
 * the private constructor. A missing view ends in a NullPointerException naming its resource ID.
 * The two medal lookups throw in place, while the rest break to a shared throw.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

/**
 * 消息输入面板
 */
public final class LayoutInputMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubbleLayout;

  /**
   * Not a child lookup: bind assigns the root view itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final AppCompatImageView moreButton;

  /**
   * A plain View with no narrower type, found under R.id.overlayView.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final AppCompatImageView sendIcon;

  @NonNull
  public final LinearLayout toolsRow;

    /**
     * medalCl is typed only as View, so callers that need layout-specific methods must cast it.
     */
    @NonNull
    public final View medalCl;

    @NonNull
    public final ImageView medalBgIv;

  /**
   * bind must pass arguments in exactly this order. The three AppCompatImageView parameters, or
   * the two TextView parameters, could be swapped without a compile error and would bind the wrong
   * view.
   */
  private LayoutInputMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText messageInput,
      @NonNull AppCompatImageView emojiButton, @NonNull AppCompatImageView moreButton,
      @NonNull LinearLayout toolsRow, @NonNull AppCompatImageView sendIcon,
      @NonNull ConstraintLayout bubbleLayout, @NonNull TextView sendText,
      @NonNull RecyclerView messageList, @NonNull TextView hintText, @NonNull View overlayView, @NonNull View medalCl, @NonNull ImageView medalBgIv) {
        this.medalCl = medalCl;
        this.medalBgIv = medalBgIv;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageInput = messageInput;
    this.emojiButton = emojiButton;
    this.moreButton = moreButton;
    this.toolsRow = toolsRow;
    this.sendIcon = sendIcon;
    this.bubbleLayout = bubbleLayout;
    this.sendText = sendText;
    this.messageList = messageList;
    this.hintText = hintText;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent fails at addView, since the inflater itself is never
   * asked to attach the view.
   */
  @NonNull
  public static LayoutInputMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // contentLayout is taken first without a lookup, so the earliest ID that can be reported
      // missing is messageInput.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.messageInput;
      AppCompatEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      AppCompatImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.toolsRow;
      LinearLayout toolsRow = ViewBindings.findChildViewById(rootView, id);
      if (toolsRow == null) {
        break missingId;
      }

      id = R.id.sendIcon;
      AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.bubbleLayout;
      ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.sendText;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // These last two lookups throw directly rather than breaking out, but they build the message
      // from id the same way, so the error text has the same form.
      id = R.id.medalCl;

      View medalCl = ViewBindings.findChildViewById(rootView, id);

      if (medalCl == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }


      id = R.id.medalBgIv;

      ImageView medalBgIv = ViewBindings.findChildViewById(rootView, id);

      if (medalBgIv == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }


      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // lookups have succeeded.
      return new LayoutInputMsgBinding((ConstraintLayout) rootView, contentLayout, messageInput,
          emojiButton, moreButton, toolsRow, sendIcon, bubbleLayout, sendText, messageList,
          hintText, overlayView, medalCl, medalBgIv);
    }
    // getResourceName turns the int ID into the package:id/name form, e.g.
    // com.sysaza.mobile:id/overlayView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
