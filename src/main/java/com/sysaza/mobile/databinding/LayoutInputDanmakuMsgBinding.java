/*
 * Binds the danmaku message input panel, giving typed access to its text field, emoji and send
 * controls, and a medal and selection area. inflate creates the tree from
 * R.layout.layout_input_danmaku_msg and passes it to bind, which resolves every required child by
 * ID and hands them to the private constructor. A missing view ends in a NullPointerException that
 * names the resource ID. The first nine lookups break to a shared throw after the block, while the
 * last four throw on the spot with the same message.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

/**
 * 输入弹幕消息
 */
public final class LayoutInputDanmakuMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubbleLayout;

  /**
   * bind sets this to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout inputContainer;

  /**
   * Resolved from R.id.sendText, so the field name and the layout ID differ; keep both sides in
   * mind when renaming either.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final AppCompatImageView emojiButton;

  /**
   * Resolved from R.id.tipText rather than an ID matching the field name.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final AppCompatImageView sendIcon;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final LinearLayout toolsRow;

    @NonNull
    public final View medalCl;

    @NonNull
    public final LinearLayout selectLl;

    @NonNull
    public final TextView thisTv;

    @NonNull
    public final TextView allTv;

  /**
   * Parameter order here must match the argument order in bind. Several parameters share the type
   * TextView or LinearLayout, so a swap would still compile and would assign the wrong view.
   */
  private LayoutInputDanmakuMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sendButton, @NonNull ConstraintLayout inputContainer,
      @NonNull AppCompatEditText messageInput, @NonNull AppCompatImageView emojiButton,
      @NonNull LinearLayout toolsRow, @NonNull AppCompatImageView sendIcon,
      @NonNull ConstraintLayout bubbleLayout, @NonNull TextView countText,
      @NonNull LinearLayout footerRow, @NonNull TextView hintText, @NonNull View medalCl, @NonNull LinearLayout selectLl, @NonNull TextView thisTv, @NonNull TextView allTv) {
        // Assignment order inside the constructor has no effect, since all fields are final and
        // are set before the object is returned.
        this.medalCl = medalCl;
        this.selectLl = selectLl;
        this.thisTv = thisTv;
        this.allTv = allTv;
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.inputContainer = inputContainer;
    this.messageInput = messageInput;
    this.emojiButton = emojiButton;
    this.toolsRow = toolsRow;
    this.sendIcon = sendIcon;
    this.bubbleLayout = bubbleLayout;
    this.countText = countText;
    this.footerRow = footerRow;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the returned view is the layout root. When
   * attachToParent is true, the root is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static LayoutInputDanmakuMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_danmaku_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputDanmakuMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being searched, so a break from any of the first nine lookups leaves
    // the failing ID for the message built after the block.
    missingId: {
      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      ConstraintLayout inputContainer = (ConstraintLayout) rootView;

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
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // From here on, each missing view throws inside the block instead of breaking out. It builds
      // the same message from id, so callers see the same kind of NullPointerException either way.
      id = R.id.medalCl;

      View medalCl = ViewBindings.findChildViewById(rootView, id);

      if (medalCl == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }


      id = R.id.selectLl;

      LinearLayout selectLl = ViewBindings.findChildViewById(rootView, id);

      if (selectLl == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }


      id = R.id.thisTv;

      TextView thisTv = ViewBindings.findChildViewById(rootView, id);

      if (thisTv == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }


      id = R.id.allTv;

      TextView allTv = ViewBindings.findChildViewById(rootView, id);

      if (allTv == null) {

          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

      }


      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutInputDanmakuMsgBinding((ConstraintLayout) rootView, sendButton,
          inputContainer, messageInput, emojiButton, toolsRow, sendIcon, bubbleLayout, countText,
          footerRow, hintText, medalCl, selectLl, thisTv, allTv);
    }
    // For example, a layout without tipText reports com.sysaza.mobile:id/tipText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
