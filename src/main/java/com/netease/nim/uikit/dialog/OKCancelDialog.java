/*
 * Shows a centered, full-width confirm-or-cancel dialog. Its title and confirm-button text are
 * stored by setters and copied into the views only when onCreate runs init, so the setters must be
 * called before the first show. Later calls change the fields but not the displayed text. Clicking
 * either button reports to the optional listener and then dismisses.
 */
package com.netease.nim.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;

public class OKCancelDialog extends Dialog implements View.OnClickListener {

    private String buttontxt;
    private OnConfirmClickListener mListener;
    private String mTitle;
    private int mImgRes;

    TextView tvTitle;
    TextView tvConfirm;
    TextView tvCancel;

    public OKCancelDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnConfirmClickListener {
        void onConfirm();

        void onCancel();
    }


    /**
     * Needs the content view set by onCreate, since findViewById returns null before it and the
     * setters below would then throw. The cancel label is not set here and stays as the layout
     * defines it.
     */
    private void init() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvTitle.setText(mTitle);
        tvConfirm.setText(buttontxt);
    }

    public void setButtonText(String buttontxt) {
        this.buttontxt = buttontxt;
    }

    @Override
    public void onClick(View v) {
        // A null listener only dismisses. The back key cancels the dialog without passing through
        // here, so onCancel is not called then.
        if (v == tvConfirm) {
            if (mListener != null)
                mListener.onConfirm();
            dismiss();
        } else if (v == tvCancel) {
            if (mListener != null)
                mListener.onCancel();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok_cancel);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置居中
        window.setGravity(Gravity.CENTER);
        //设置背景为透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置宽高
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//占全宽
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//包裹内容
        // The modified params take effect only once written back; without this the window keeps
        // its default width.
        getWindow().setAttributes(params);
        init();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence) and only
     * stores the title that init later copies.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

}
