/*
 * Bottom-anchored, window-filling dialog that asks for a gift count with the keyboard open.
 * onCreate sizes the transparent window and calls initViews, which focuses the input and wires the
 * confirm button and the root layout. Confirm rejects empty or non-positive input with a message;
 * otherwise it calls OnConfirmListener and hides the keyboard without dismissing, and the caller
 * reads the value through getInputText. Tapping the root layout hides the keyboard and dismisses.
 */
package com.sysaza.mobile.ui.room.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;
import com.sysaza.base.utils.ToastUtil2;

public class GiftCountDialog extends Dialog {

    private EditText inputField;
    private TextView confirmButton;
    private ConstraintLayout rootLayout;
    private OnConfirmListener listener;


    public GiftCountDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gift_count_dialog);

        // 设置全屏
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // 设置软键盘弹出模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 设置窗口动画
        getWindow().setWindowAnimations(R.style.ActivityAmin);

        initViews();
    }

    private void initViews() {
        inputField = findViewById(R.id.editTextText);
        confirmButton = findViewById(R.id.btn_confirm);
        rootLayout = findViewById(R.id.layout);

        // 设置软键盘弹出
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
        // setSoftInputMode replaces the mode set in onCreate, so the final mode is ALWAYS_VISIBLE
        // without ADJUST_PAN; with requestFocus this opens the keyboard as the dialog shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        confirmButton.setOnClickListener(this::onConfirmClick);
        rootLayout.setOnClickListener(this::onOutsideClick);
    }

    private void onConfirmClick(View view) {
        // The length check runs first, so an empty field never reaches Integer.valueOf; a parsed
        // value of 0 or less, e.g. "0", also gets the message and stops here.
        if(inputField.getText().toString().length()<=0 || Integer.valueOf(inputField.getText().toString()) <= 0){
            ToastUtil2.show(getContext().getString(R.string.please_input_valid_count));
            return;
        }

        if (listener != null) {
            // The dialog stays open after this call; the listener reads the count through
            // getInputText.
            listener.onConfirm();
        }
         // 检查软键盘是否显示
         InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         // The keyboard is hidden only when the input manager is active and a focused view with a
         // window token exists.
         if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // 关闭软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         }

    }

    private void onOutsideClick(View view) {

        // 检查软键盘是否显示
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // 关闭软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Dismiss comes after hiding the keyboard, while the focused view still has its window
        // token.
        dismiss();
    }

    // 设置回调监听器
    public void setOnConfirmListener(OnConfirmListener listener) {
        // With a null listener, confirm still validates and hides the keyboard but notifies no
        // one.
        this.listener = listener;
    }

    public String getInputText() {
        // Returns the raw, unparsed text; inputField is bound in onCreate, so call this only after
        // the dialog is created.
        return inputField.getText().toString();
    }

    // 回调接口
    public interface OnConfirmListener {
        void onConfirm();
    }

}
