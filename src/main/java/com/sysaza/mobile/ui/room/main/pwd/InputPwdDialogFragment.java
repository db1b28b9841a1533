/*
 * Shows a non-cancelable dialog that asks for a password. Its title and button labels are passed
 * through newInstance and read back in onCreate. onCreateView finds the views, and onViewCreated
 * fills in the labels, focuses the input and wires both buttons to onClick. Confirm rejects blank
 * input with a toast and otherwise hands the text to the PwdDialogListener. Cancel only notifies
 * that listener. Neither button dismisses the dialog, so the listener must close it.
 */
package com.sysaza.mobile.ui.room.main.pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sysaza.mobile.R;

public class InputPwdDialogFragment extends DialogFragment implements View.OnClickListener {

    private PwdDialogListener listener;

    private TextView titleTv;

    private EditText pwdTv;

    private TextView tipTv;

    private TextView okTv;

    private TextView cancelTv;

    private String title;
    private String okText;
    private String cancelText;


    /**
     * The labels are stored in the argument bundle so they survive the system re-creating the
     * fragment, and onCreate reads them back under these same three keys.
     */
    public static InputPwdDialogFragment newInstance(String title, String okText, String cancelText) {
        InputPwdDialogFragment fragment = new InputPwdDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("okLabel", okText);
        arguments.putString("cancelLabel", cancelText);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Any exception from dismissing is printed and swallowed, so callers need not guard the call.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no listener set, nothing happens, not even the blank check. Blankness is judged
            // after trimming, but the untrimmed text is delivered, so "  ab " passes with its
            // spaces.
            case R.id.btn_confirm:
                if (listener != null) {
                    if (TextUtils.isEmpty(pwdTv.getText().toString().trim())){
                        Toast toast=Toast.makeText(getContext(),getString(R.string.room_lock_pwd_tips),Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    listener.onBtnConfirm(pwdTv.getText().toString());
                }
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onBtnCancel();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            okText = arguments.getString("okLabel");
            cancelText = arguments.getString("cancelLabel");
        }

        // Back presses and outside taps can't close the dialog, so only the listener's handling of
        // the two buttons ends it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_pwd, container);
        titleTv = view.findViewById(R.id.dialog_input_pwd_title_tv);
        pwdTv = view.findViewById(R.id.pwd_edit_text);
        tipTv = view.findViewById(R.id.dialog_input_pwd_tips_tv);
        okTv = view.findViewById(R.id.btn_confirm);
        cancelTv = view.findViewById(R.id.btn_cancel);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pwdTv.requestFocus();
        // Resizing the window when the keyboard opens keeps the focused password field visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        titleTv.setText(title);

        cancelTv.setText(cancelText);
        okTv.setText(okText);

        okTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

    }

    /**
     * The listener is held only in this field, not in the arguments, so a re-created instance has
     * none until this is called again.
     */
    public void setOnDialogBtnClickListener(PwdDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Committing after state is saved would throw, so in that case, or once the manager is
        // destroyed, no dialog is shown.
        if (manager != null && !manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    public interface PwdDialogListener {

        void onBtnConfirm(String password);

        void onBtnCancel();

    }
}
