/*
 * Holds the bottom bar of an audio room. It inflates audio_bottom_view and sends every button
 * click through one handler to a BottomViewListener. Other code uses its setters to change the
 * mic, remote mute, timer and chat-input state. At creation the mic is not clickable and shows the
 * muted icon. Outside the layout editor, the chat input follows the room's public-chat switch, and
 * the gift icon is replaced when a value is configured. The input hint is refreshed on each draw
 * from inputMsgEnabled, which setInputMsgBtnEnable sets before asking for a redraw.
 */
package com.sysaza.mobile.ui.room.avroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.y_2;
import com.sysaza.base.core.manager.AvRoomDataManager;
import com.sysaza.base.core.room.bean.RoomInfo;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.avroom.other.BottomViewListener;
import com.sysaza.mobile.utils.ext.BusinessToolsExtKt;
import com.sysaza.mobile.utils.image.ImageLoadUtils;

public class AudioBottomView extends LinearLayout implements View.OnClickListener {
    private ImageView micBtn;
    private LinearLayout inputMsgBtn;
    private TextView inputHint;
    private ImageView faceBtn;
    private ImageView giftBtn;
    private ImageView remoteMuteBtn;
    private RelativeLayout msgBtn;
    /**
     * 是否允许输入文字
     */
    private boolean inputMsgEnabled;
    private BottomViewListener listener;
    /**
     * Public, so code outside this view can reach the more-operations button directly.
     */
    public ImageView moreBtn;
    private ImageView timerIcon;

    public AudioBottomView(Context context) {
        super(context);
        initView();
    }

    public AudioBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AudioBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.audio_bottom_view, this);
        micBtn = findViewById(R.id.mic_btn);
        inputMsgBtn = findViewById(R.id.input_msg_btn);
        inputHint = findViewById(R.id.input_hint);
        faceBtn = findViewById(R.id.face_btn);
        giftBtn = findViewById(R.id.gift_btn);
        remoteMuteBtn = findViewById(R.id.remote_mute_btn);
        msgBtn = findViewById(R.id.bottom_msg_btn);
        timerIcon = findViewById(R.id.bottom_timer);
        moreBtn = findViewById(R.id.more_operate_btn);

        faceBtn.setEnabled(true);

        micBtn.setOnClickListener(this);
        inputMsgBtn.setOnClickListener(this);
        faceBtn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        remoteMuteBtn.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);


        // Removes the mic click listener set just above, so mic taps do nothing until
        // setMicBtnEnable(true) is called.
        setMicBtnEnable(false);
        setMicBtnOpen(false);
        // In the layout editor, the room singleton and image loading are skipped.
        if (isInEditMode()) {
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo != null) {
            // A switch value of 0 enables input and any other value disables it. When roomInfo is
            // null, inputMsgEnabled stays false, so the hint shows the not-allowed text.
            setInputMsgBtnEnable(roomInfo.getPublicChatSwitch() == 0);
        }
        // If the lookup returns null or an empty string, the gift button keeps its image from the
        // layout.
        String giftIcon = y_2.a().f(String.valueOf(10009L));
        if (giftIcon != null && !TextUtils.isEmpty(giftIcon)) {
            ImageLoadUtils.loadImage(giftIcon, giftBtn);
        }
    }

    public void hideMicBtn() {
        micBtn.setVisibility(View.GONE);
    }

    /**
     * Null-checked, so a layout without the timer view does not throw here.
     */
    public void setTimerVisible(boolean visible) {
        if (timerIcon != null) {
            timerIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    public void showMicBtn() {
        micBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs on every draw, which is why setInputMsgBtnEnable ends with postInvalidate. A new
        // enabled state reaches the hint on the next frame.
        inputHint.setText(inputMsgEnabled ? R.string.im_say_word : R.string.people_not_speak);
        faceBtn.setFocusable(true);
        faceBtn.setFocusableInTouchMode(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setBottomViewCommonListener is called.
        if (listener == null) {
            return;
        }
        // Each button id maps to one listener callback. Any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.mic_btn:
                listener.onOpenMicBtnClick();
                break;
            case R.id.input_msg_btn:
                listener.onSendMsgBtnClick();
                break;
            case R.id.gift_btn:
                listener.onSendGiftBtnClick();
                break;
            case R.id.remote_mute_btn:
                listener.onRemoteMuteBtnClick();
                break;
            case R.id.bottom_msg_btn:
                listener.onMsgBtnClick();
                break;
            case R.id.more_operate_btn:
                listener.onMoreOperateBtnClick();
                break;
            case R.id.face_btn:
                listener.onSendFaceBtnClick();
                break;
            default:
                break;
        }
    }

    public void setBottomViewCommonListener(BottomViewListener listener) {
        this.listener = listener;
    }

    public void setInputMsgBtnEnable(boolean inputMsgBtnEnable) {
        this.inputMsgEnabled = inputMsgBtnEnable;
        inputMsgBtn.setEnabled(inputMsgBtnEnable);
        // A user on the mic always sees the face button. Otherwise it is shown only while text
        // input is allowed.
        if (AvRoomDataManager.get().isOnMic(BusinessToolsExtKt.currentUid())) {
            faceBtn.setVisibility(VISIBLE);
        } else {
            faceBtn.setVisibility(inputMsgBtnEnable ? VISIBLE : GONE);
        }
        // postInvalidate can be called off the UI thread, and it triggers dispatchDraw so the hint
        // is updated.
        postInvalidate();
    }

    public void setMicBtnEnable(boolean enable) {
        micBtn.setClickable(enable);
        // Enabling attaches this view's handler again, and disabling removes it, so onClick never
        // receives mic taps while the mic is disabled.
        micBtn.setOnClickListener(enable ? this : null);
    }

    public void setMicBtnOpen(boolean isOpen) {
        // Shows unmu2 when the mic is open and chatmute when it is closed.
        micBtn.setImageResource(isOpen ? R.drawable.unmu2 : R.drawable.chatmute);
    }

    public void setRemoteMuteOpen(boolean isOpen) {
        // Shows remote_undorm_btn when isOpen is true and remote_dorm_btn otherwise.
        remoteMuteBtn.setImageResource(isOpen ? R.drawable.remote_undorm_btn : R.drawable.remote_dorm_btn);
    }
}
