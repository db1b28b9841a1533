/*
 * Binds one message row. It decides whether a time line shows, puts the sender's avatar on the
 * received or sent side, styles the bubble, and then hands the bubble's content to the subclass.
 * On the first bind to an item view, convert finds the shared views, inflates getContentResId into
 * the bubble and calls inflateContentView. Every bind ends with bindContentView, so subclasses can
 * rely on message and their own views being set by then.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * One chat message row: time, the sender's avatar on its side, and a bubble whose content a
 * subclass inflates (getContentResId, inflateContentView) and fills (bindContentView).
 */
public abstract class MsgViewHolderBase {

    /** Messages further apart than this get a time line above them. */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    protected final BaseMultiItemFetchLoadAdapter adapter;
    /**
     * Together with view, message and the row views, this stays null until convert first runs.
     */
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected FrameLayout contentContainer;
    private TextView timeText;
    private ImageView avatarLeft;
    private ImageView avatarRight;
    private LinearLayout row;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * If either background method returns 0, convert clears the bubble's background instead of
     * setting a resource.
     */
    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The search is inside the current item view, so this only works after convert has set
        // view. The cast is unchecked, so a wrong target type fails with a ClassCastException at
        // the caller's assignment.
        return (T) view.findViewById(id);
    }

    /** Binds the row to data; the first call inflates the content into the bubble. */
    public void convert(BaseViewHolder holder, IMMessage data, int position) {
        // This runs when the holder meets an item view for the first time or is handed a different
        // one. Inflating with attachToRoot true adds the content into the bubble once per item
        // view.
        if (view != holder.itemView) {
            view = holder.itemView;
            context = view.getContext();
            timeText = findViewById(R.id.message_item_time);
            avatarLeft = findViewById(R.id.message_item_portrait_left);
            avatarRight = findViewById(R.id.message_item_portrait_right);
            row = findViewById(R.id.message_item_row);
            contentContainer = findViewById(R.id.message_item_content);
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
            inflateContentView();
        }
        message = data;
        // The first row has no previous message and always shows the time. The check is strictly
        // greater, so a gap of exactly 300000 ms keeps the line hidden, while 300001 ms shows it.
        IMMessage previous = position > 0 ? (IMMessage) adapter.getItem(position - 1) : null;
        boolean showTime = previous == null || data.getTime() - previous.getTime() > SHOW_TIME_INTERVAL;
        timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The text is set even when the line is hidden, so it is already current if a later bind
        // shows it.
        timeText.setText(TimeUtil.getTimeShow(data.getTime(), false));

        boolean in = isReceivedMessage();
        ImageView avatar = in ? avatarLeft : avatarRight;
        avatarLeft.setVisibility(in ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(in ? View.GONE : View.VISIBLE);
        // If the user is missing from the cache, Glide gets a null model instead of the bind
        // failing here.
        NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(data.getFromAccount());
        Glide.with(avatar).load(info == null ? null : info.getAvatar())
                .placeholder(R.drawable.nim_avatar_default).into(avatar);
        // The click reads the message field rather than data, so after a rebind it reports the
        // message the row shows now. The session listener is looked up at click time.
        avatar.setOnClickListener(v -> {
            if (NimUIKit.getSessionListener() != null) {
                NimUIKit.getSessionListener().onAvatarClicked(context, message);
            }
        });
        row.setGravity(in ? Gravity.START : Gravity.END);
        // Clearing the background when the value is 0 stops a recycled bubble from keeping the
        // background of an earlier message.
        int background = in ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }
        // This is called last, after message and the bubble styling are set.
        bindContentView();
    }
}
