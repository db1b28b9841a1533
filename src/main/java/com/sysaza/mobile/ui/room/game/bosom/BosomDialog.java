/*
 * Builds a centered, full-width popup whose message is assembled from colored text segments and
 * whose buttons depend on the mode given to the constructor used. Each constructor only stores
 * fields. onCreate inflates the layout, sizes the window and calls initViews, which branches on
 * mode (and, for mode 3, on state and expanded) to choose a text builder, button labels,
 * visibility and icons. Every text builder appends segments to a SpannableStringBuilder and colors
 * each one through applyColorSpan. Cancel and confirm notify the ConfirmCallback before
 * dismissing, while close and back only dismiss.
 */
package com.sysaza.mobile.ui.room.game.bosom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.sysaza.base.utils.AmountParser;
import com.sysaza.base.utils.ToastUtil2;
import com.sysaza.mobile.view.HtmlTextView;

public class BosomDialog extends Dialog {
    /**
     * Values of the state field, read only by mode 3 in initViews; any other value leaves the
     * countdown, close button and icon as the layout defines them.
     */
    public static final int STATE_NO_INWRITING = 0;
    public static final int STATE_INWRITING = 1;
    public static final int STATE_INWRITING_PLEASE_WAIT = 2;
    public static final int STATE_INWRITING_CLOSE_SOON = 3;
    private Context context; // 用于获取资源
    /**
     * Only 1, 2 and 3 are handled; any other value shows the layout as inflated, with all four
     * click handlers still attached.
     */
    private int mode; // 1=组合文字对话框, 2=普通对话框, 3=状态对话框
    private String nameText; // 普通对话框的名字
    /**
     * Mode 1 only: the highlighted segment after the prefix string.
     */
    private String primaryText;
    /**
     * Mode 1 only: the highlighted segment after the start-number string, followed by the
     * end-number string.
     */
    private String extraText;
    private String detailText; // 详情文字
    /**
     * May be null; the cancel and confirm handlers check it before calling.
     */
    private ConfirmCallback listener;

    // 状态对话框相关字段
    private int state; // 0=未开始, 1=开始中, 2=等待中, 3=即将结束
    /**
     * Picks showDetailText when true or showSimpleText when false in mode 3; in state 0 it also
     * decides between the agree/reject buttons and the lone close button.
     */
    private boolean expanded; // 是否展开状态
    /**
     * Used only in state 1, as the argument to the write_countdown string, shown as given without
     * parsing.
     */
    private String countValue; // count值

    // UI组件
    private HtmlTextView contentText;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView countText; // count显示
    private ImageView iconImage; // 图标
    private TextView closeButton; // 关闭按钮

    // 组合文字对话框构造函数
    public BosomDialog(Context context, int mode, String primaryText, String extraText,
                               String detailText, ConfirmCallback listener) {
        super(context);
        // Constructors store fields only; no view exists until onCreate, so the text is built when
        // the dialog is first shown.
        this.mode = mode;
        this.primaryText = primaryText;
        this.extraText = extraText;
        this.detailText = detailText;
        this.listener = listener;
        this.context = context;
    }

    // 普通对话框构造函数
    public BosomDialog(Context context, int mode, String name, String detailText, ConfirmCallback listener) {
        super(context);
        this.mode = mode;
        this.nameText = name;
        this.detailText = detailText;
        this.listener = listener;
        this.context = context;
    }

    // 状态对话框构造函数
    public BosomDialog(Context context, int mode, String name, String detailText, int state,
                               boolean expanded, String countValue, ConfirmCallback listener) {
        super(context);
        this.mode = mode;
        this.nameText = name;
        this.detailText = detailText;
        this.state = state;
        this.expanded = expanded;
        this.countValue = countValue;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_writing_boom_dialog);

        // 设置对话框属性，铺满横向
        Window window = getWindow();
        // The edited params take effect through the setAttributes call below; changing the object
        // alone does not resize the window.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own background show in place of the
        // default one.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度随内容

        getWindow().setAttributes(params);

        // Must follow setContentView, because initViews looks up views in the inflated layout.
        initViews();
    }

    private void initViews() {
        // 绑定UI控件
        contentText = findViewById(R.id.content_text);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        countText = findViewById(R.id.count_text); // count显示
        closeButton = findViewById(R.id.close_button); // 关闭按钮
        iconImage = findViewById(R.id.icon_image); // 图标

        // If any of the three texts is null or empty, the refresh message is passed to
        // ToastUtil2.show and the dialog still appears with the layout's default content.
        if (mode == 1) {
            // 组合文字模式
            if (!TextUtils.isEmpty(primaryText) && !TextUtils.isEmpty(detailText) && !TextUtils.isEmpty(extraText)) {
                // 设置文字内容
                showCombinedText(primaryText, detailText, extraText);
                // Mode 1 relabels only the confirm button; the cancel button keeps its layout
                // text.
                confirmButton.setText(context.getString(R.string.str_allow));
                confirmButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                ToastUtil2.show(context.getString(R.string.please_refresh_room_info_first));
            }
        } else if (mode == 2) {
            // 普通对话框模式
            if (!TextUtils.isEmpty(nameText) && !TextUtils.isEmpty(detailText)) {
                // 设置文字内容
                showDetailText(nameText, detailText);
                // Runs only when both name and detail are non-empty; otherwise mode 2 leaves text
                // and buttons as in the layout.
                confirmButton.setText(context.getString(R.string.agree));
                cancelButton.setText(context.getString(R.string.reject));
                confirmButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else if (mode == 3) {
            // 状态对话框模式
            if (!TextUtils.isEmpty(nameText) && !TextUtils.isEmpty(detailText)) {
                // 根据状态和辅助变量设置不同的UI状态
                if (state == STATE_NO_INWRITING) {
                    // Collapsed example: with expanded false both buttons are gone, so only the
                    // close button (tips icon) or the back_page view can close the dialog.
                    confirmButton.setText(context.getString(R.string.agree));
                    cancelButton.setText(context.getString(R.string.reject));
                    if (expanded) {
                        confirmButton.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                        showDetailText(nameText, detailText);
                    } else {
                        confirmButton.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                        closeButton.setVisibility(View.VISIBLE);
                        closeButton.setBackgroundResource(R.drawable.ic_close_tips);
                        showSimpleText(nameText, detailText);
                    }

                } else if (state == STATE_INWRITING) {
                    // States 1 to 3 never set confirm or cancel visibility, so those follow the
                    // layout.
                    if (expanded == true) {
                        showDetailText(nameText, detailText);
                    } else {
                        showSimpleText(nameText, detailText);
                    }
                    countText.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                    countText.setText(context.getString(R.string.write_countdown, countValue));
                    closeButton.setBackgroundResource(R.drawable.ic_uge_close_with_turntable);
                } else if (state == STATE_INWRITING_PLEASE_WAIT) {
                    if (expanded == true) {
                        showDetailText(nameText, detailText);
                    } else {
                        showSimpleText(nameText, detailText);
                    }
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setBackgroundResource(R.drawable.ic_uge_final_stage);
                    // States 2 and 3 differ only in the close button background; both switch the
                    // icon to hand_icon.
                    iconImage.setImageResource(R.drawable.hand_icon);
                } else if (state == STATE_INWRITING_CLOSE_SOON) {
                    if (expanded == true) {
                        showDetailText(nameText, detailText);
                    } else {
                        showSimpleText(nameText, detailText);
                    }
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setBackgroundResource(R.drawable.ic_uge_final_stage_close);
                    iconImage.setImageResource(R.drawable.hand_icon);
                }
            }
        }

        // 按钮事件
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        closeButton.setOnClickListener(this::onCloseClick);
        findViewById(R.id.back_page).setOnClickListener(this::onBackClick);
    }

    // 取消按钮点击
    private void onCancelClick(View view) {
        // Listener runs before dismiss, so the callback sees the dialog still showing.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    // 确定按钮点击
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    // 关闭按钮点击
    private void onCloseClick(View view) {
        // Close and back dismiss without calling the listener, so the caller gets neither onCancel
        // nor onConfirm.
        dismiss();
    }

    // 返回按钮点击
    private void onBackClick(View view) {
        // Same as close: dismiss only, no callback.
        dismiss();
    }

    /**
     * Callers pass start as the builder length minus the length of the segment just appended, so
     * the span covers exactly that segment; e.g. a builder of length 3 plus a 2-char segment gives
     * start 3, end 5. A negative start skips coloring. EXCLUSIVE_EXCLUSIVE keeps text appended
     * later at the end from taking this color.
     */
    private void applyColorSpan(SpannableStringBuilder builder, int start, int end, int colorResId) {
        if (start >= 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(colorResId));
            builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Segment order and colors: prefix white, primaryText highlighted, middle white, detailText
     * highlighted, start-number white, then, when extraText is non-empty, extraText highlighted
     * and end-number white. An extraText of 9 or more chars is passed through
     * AmountParser.truncate with 8 before appending; shorter values go in unchanged.
     */
    private void showCombinedText(String primaryText, String detailText, String extraText) {
        String prefixText = context.getString(R.string.str_prefix_dialog);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(prefixText);
        // The builder starts as the prefix alone, so start works out to 0 here.
        applyColorSpan(stringBuilder, stringBuilder.toString().length() - prefixText.length(), stringBuilder.toString().length(), R.color.white);
        stringBuilder.append(primaryText);
        applyColorSpan(stringBuilder, stringBuilder.toString().length() - primaryText.length(), stringBuilder.toString().length(), R.color.lagrecolor);
        String middleText = context.getString(R.string.str_middle_dialog);
        stringBuilder.append(middleText);
        applyColorSpan(stringBuilder, stringBuilder.toString().length() - middleText.length(), stringBuilder.toString().length(), R.color.white);
        stringBuilder.append(detailText);
        applyColorSpan(stringBuilder, stringBuilder.toString().length() - detailText.length(), stringBuilder.toString().length(), R.color.lagrecolor);
        String startNumText = context.getString(R.string.str_startnum_dialog);
        stringBuilder.append(startNumText);
        applyColorSpan(stringBuilder, stringBuilder.toString().length() - startNumText.length(), stringBuilder.toString().length(), R.color.white);
        // initViews calls this only after checking extraText is non-empty, so in mode 1 this
        // branch always runs.
        if (extraText != null && extraText.length() > 0) {
            if (extraText.length() < 9) {
                stringBuilder.append(extraText);
                applyColorSpan(stringBuilder, stringBuilder.toString().length() - extraText.length(), stringBuilder.toString().length(), R.color.lagrecolor);
            } else {
                String extra = AmountParser.truncate(extraText, 8);
                stringBuilder.append(extra);
                applyColorSpan(stringBuilder, stringBuilder.toString().length() - extra.length(), stringBuilder.toString().length(), R.color.lagrecolor);
            }
            String endNumText = context.getString(R.string.str_endnum_dialog);
            stringBuilder.append(endNumText);
            applyColorSpan(stringBuilder, stringBuilder.toString().length() - endNumText.length(), stringBuilder.toString().length(), R.color.white);
        }
        contentText.setText(stringBuilder);
    }

    /**
     * 显示详细文字内容
     */
    public void showDetailText(String sendName, String content) {
        // Produces name (highlighted), send string (white), content (highlighted), closing string
        // (white); with a null or empty name the first two are left out. content must be non-null
        // because its length is read. contentText is bound only in onCreate, so this public method
        // works only after the dialog is created.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (sendName != null && sendName.length() > 0) {
            // Names shorter than 9 chars are kept as is; a 12-char name, for instance, goes
            // through AmountParser.truncate(name, 8).
            if (sendName.length() < 9) {
                builder.append(sendName);
                applyColorSpan(builder, builder.toString().length() - sendName.length(), builder.toString().length(), R.color.lagrecolor);
            } else {
                String shownName = AmountParser.truncate(sendName, 8);
                builder.append(shownName);
                applyColorSpan(builder, builder.toString().length() - shownName.length(), builder.toString().length(), R.color.lagrecolor);
            }
            String showTxt = context.getString(R.string.str_send_dialog);
            builder.append(showTxt);
            applyColorSpan(builder, builder.toString().length() - showTxt.length(), builder.toString().length(), R.color.white);
        }
        builder.append(content);
        applyColorSpan(builder, builder.toString().length() - content.length(), builder.toString().length(), R.color.lagrecolor);
        String show = context.getString(R.string.str_la_dialog);
        builder.append(show);
        applyColorSpan(builder, builder.toString().length() - show.length(), builder.toString().length(), R.color.white);
        contentText.setText(builder);
    }

    /**
     * 显示简化文字内容
     */
    public void showSimpleText(String sendName, String content) {
        // Same pattern as showDetailText, but it opens with the string_app text in white and joins
        // name and content with str_simple_with in place of the send string.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String show = context.getString(R.string.string_app);
        builder.append(show);
        applyColorSpan(builder, builder.toString().length() - show.length(), builder.toString().length(), R.color.white);
        if (sendName != null && sendName.length() > 0) {
            if (sendName.length() < 9) {
                builder.append(sendName);
                applyColorSpan(builder, builder.toString().length() - sendName.length(), builder.toString().length(), R.color.lagrecolor);
            } else {
                String shownName = AmountParser.truncate(sendName, 8);
                builder.append(shownName);
                applyColorSpan(builder, builder.toString().length() - shownName.length(), builder.toString().length(), R.color.lagrecolor);
            }
            String withTxt = context.getString(R.string.str_simple_with);
            builder.append(withTxt);
            applyColorSpan(builder, builder.toString().length() - withTxt.length(), builder.toString().length(), R.color.white);
        }
        builder.append(content);
        applyColorSpan(builder, builder.toString().length() - content.length(), builder.toString().length(), R.color.lagrecolor);
        String showTxt = context.getString(R.string.str_la_dialog);
        builder.append(showTxt);
        applyColorSpan(builder, builder.toString().length() - showTxt.length(), builder.toString().length(), R.color.white);
        contentText.setText(builder);
    }

    // 回调接口
    public interface ConfirmCallback {
        /**
         * onCancel fires only from the cancel button and onConfirm only from the confirm button,
         * each just before dismiss.
         */
        void onCancel();

        void onConfirm();
    }
}
