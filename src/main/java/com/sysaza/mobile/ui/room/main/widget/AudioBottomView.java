/*
 * Builds the room's bottom toolbar by inflating its layout into this LinearLayout and routing each
 * button click to a single MicOperateListener. Outside code drives its state through setters: mic
 * enablement and icon, remote-mute icon, input availability, and visibility of the mic, danmaku
 * and tag views. At creation it reads the current room from AvRoomDataManager and a cached gift
 * icon from SPUtils, and skips both in the layout editor.
 */
package com.sysaza.mobile.ui.room.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.sysaza.base.core.manager.AvRoomDataManager;
import com.sysaza.base.core.room.bean.RoomInfo;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.main.widget.mic.operate.MicOperateListener;
import com.sysaza.mobile.utils.ext.BusinessToolsExtKt;
import com.sysaza.mobile.utils.image.ImageLoadUtils;

public class AudioBottomView extends LinearLayout implements View.OnClickListener {
    private MicOperateListener listener;
    private ImageView faceBtn;// 表情
    private LinearLayout sendMsgLayout;// 发送消息
    private TextView micLabel;// 发送标签
    private ImageView micBtn;// 麦克风
    private ImageView giftBtn;// 礼物
    private ImageView remoteMuteBtn;// 远麦
    private RelativeLayout msgBtn;//消息
    public ImageView moreBtn;// 更多
    private ImageView tagIcon;//标签
    private ImageView danmakuBtn;
    /**
     * Read in dispatchDraw to choose the send-message label text. It stays false when no room info
     * exists at creation.
     */
    private boolean inputEnabled;


    public AudioBottomView(Context context) {
        super(context);
        initViews();
    }

    public AudioBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AudioBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_audio_bottom, this);
        micBtn = findViewById(R.id.iv_open_mic);

        sendMsgLayout = findViewById(R.id.ll_sendMsg_label);
        micLabel = findViewById(R.id.iv_send_Message);

        faceBtn = findViewById(R.id.iv_open_face);
        faceBtn.setEnabled(true);

        giftBtn = findViewById(R.id.iv_open_gift);

        remoteMuteBtn = findViewById(R.id.iv_open_netease_mic);

        msgBtn = findViewById(R.id.iv_open_msg_layout);
        tagIcon = findViewById(R.id.iv_tag_already);
        moreBtn = findViewById(R.id.iv_more);

        danmakuBtn = findViewById(R.id.iv_open_danmaku);

        micBtn.setOnClickListener(this);
        sendMsgLayout.setOnClickListener(this);
        faceBtn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        remoteMuteBtn.setOnClickListener(this);
        danmakuBtn.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);

        // This removes the mic listener set just above, so mic taps do nothing until
        // setMicBtnEnable(true) is called. The icon starts in its closed state.
        setMicBtnEnable(false);
        setMicBtnOpen(false);

        if (!isInEditMode()) {
            RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
            // A public chat switch of 0 enables input and any other value disables it. With no
            // room, the face button keeps its visibility from the layout.
            if (roomInfo != null) {
                //公屏总开关 表情可用状态
                setInputMsgBtnEnable(roomInfo.getPublicChatSwitch() == 0);
            }
            //获取礼物图标
            String gfIcon = SPUtils.getInstance().getString(String.valueOf(10009L));
            // The icon URL is read from preferences under a fixed numeric key. When that entry is
            // absent, the layout's default gift image remains.
            if (gfIcon != null && !TextUtils.isEmpty(gfIcon)) {
                ImageLoadUtils.loadImage(gfIcon, giftBtn);
            }

        }
    }

    public void setDanmakuVisible(boolean isVisible) {
        if (danmakuBtn != null) {
            danmakuBtn.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void hideMicBtn() {
        micBtn.setVisibility(GONE);
    }

    public void setTagVisible(boolean isVisible) {
        if (null != tagIcon) {
            tagIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The label is refreshed from inputEnabled on every draw, not in the setter, which is why
        // setInputMsgBtnEnable calls postInvalidate.
        micLabel.setText(inputEnabled ? R.string.put_text : R.string.put_text_none);
        faceBtn.setFocusable(true);
        faceBtn.setFocusableInTouchMode(false);
    }

    public void showMicBtn() {
        micBtn.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until setBottomViewCommonListener supplies a listener. Each case maps
        // one view id to one callback.
        if (listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_open_mic:
                listener.onOpenMicBtnClick();
                break;
            case R.id.ll_sendMsg_label:
                listener.onSendMsgBtnClick();
                break;
            case R.id.iv_open_face:
                listener.onSendFaceBtnClick();
                break;
            case R.id.iv_open_gift:
                listener.onSendGiftBtnClick();
                break;
            case R.id.iv_open_netease_mic:
                listener.onRemoteMuteBtnClick();
                break;
            case R.id.iv_open_danmaku:
                listener.onDanmakuBtnClick();
                break;
            case R.id.iv_open_msg_layout:
                listener.onMsgBtnClick();
                break;
            case R.id.iv_more:
                listener.onMoreOperateBtnClick();
                break;
            default:
                break;
        }
    }


    public void setBottomViewCommonListener(MicOperateListener listener) {
        this.listener = listener;
    }

    public void setInputMsgBtnEnable(boolean enable) {
        inputEnabled = enable;
        sendMsgLayout.setEnabled(enable);
        // While the current user is on a mic, the face button stays visible. Otherwise it follows
        // enable: off mic with enable false hides it and disables the send layout.
        if (AvRoomDataManager.get().isOnMic(BusinessToolsExtKt.currentUid())) {
            faceBtn.setVisibility(VISIBLE);
        } else {
            faceBtn.setVisibility(enable ? VISIBLE : GONE);
        }
        postInvalidate();
    }

    public void setMicBtnEnable(boolean enable) {
        micBtn.setClickable(enable);
        // Detaching the listener, not just clickability, is what keeps disabled taps out of
        // onClick. Enabling attaches this view as the listener again.
        micBtn.setOnClickListener(enable ? this : null);
    }

    public void setMicBtnOpen(boolean open) {
        micBtn.setImageResource(open ? R.drawable.ic_mic_open : R.drawable.ic_mic_close);
    }

    public void setRemoteMuteOpen(boolean open) {
        remoteMuteBtn.setImageResource(open ? R.drawable.ic_remote_mute_open : R.drawable.ic_remote_mute_close);
    }

}
