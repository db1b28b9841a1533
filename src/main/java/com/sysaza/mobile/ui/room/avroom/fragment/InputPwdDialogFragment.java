/*
 * Modal dialog that asks for a password under a title, with caller-chosen button labels.
 * newInstance stores the texts in the arguments bundle, onCreate reads them back and makes the
 * dialog non-cancelable, onCreateView finds the views, and onViewCreated fills them and registers
 * this fragment as click handler. Button taps are forwarded to a listener set by the caller, and
 * the confirm path rejects blank input with a toast. show and dismiss are guarded so that state
 * problems in the fragment manager do not surface to callers.
 */
package com.sysaza.mobile.ui.room.avroom.fragment;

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

public class InputPwdDialogFragment extends DialogFragment implements View.OnClickListener {


    private String okLabel;
    private String cancelLabel;
    private String title;
    private OnDialogBtnClickListener dialogBtnClickListener;
    private TextView titleText;
    private EditText inputEdit;
    private TextView messageText;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * Texts travel in the arguments bundle rather than fields so they are restored when the system
     * recreates the fragment.
     */
    public static InputPwdDialogFragment newInstance(String title, String okLabel, String cancelLabel) {

        InputPwdDialogFragment dialogFragment = new InputPwdDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("okLabel", okLabel);
        args.putString("cancelLabel", cancelLabel);

        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    /**
     * Any exception thrown by the base dismiss is printed and dropped instead of reaching the
     * caller.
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
        // Without a listener both buttons do nothing, and neither branch dismisses the dialog;
        // closing it is left to the listener.
        switch (v.getId()) {
            case 2131296506:
                if (dialogBtnClickListener != null) {
                    dialogBtnClickListener.onBtnCancel();
                }
                break;
            case 2131296508:
                if (dialogBtnClickListener != null) {
                    // Emptiness is judged on the trimmed text, but the listener gets the untrimmed
                    // text: "  ab " passes and is sent with its spaces, while "   " shows the
                    // toast and returns.
                    if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                        Toast.makeText(getContext(), getString(2131886756), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialogBtnClickListener.onBtnConfirm(inputEdit.getText().toString());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            okLabel = arguments.getString("okLabel");
            cancelLabel = arguments.getString("cancelLabel");
        }
        // Back presses and outside taps do not close the dialog, so it closes only when code
        // dismisses it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493263, container);
        titleText = view.findViewById(2131297603);
        inputEdit = view.findViewById(2131297602);
        messageText = view.findViewById(2131297601);
        confirmButton = view.findViewById(2131296508);
        cancelButton = view.findViewById(2131296506);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus goes to the input, and the window resizes for the soft keyboard so the buttons
        // stay visible above it.
        inputEdit.requestFocus();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // title and the labels stay null when no arguments were set, and setText then shows empty
        // text.
        titleText.setText(title);
        cancelButton.setText(cancelLabel);
        confirmButton.setText(okLabel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setOnDialogBtnClickListener(OnDialogBtnClickListener dialogBtnClickListener) {
        this.dialogBtnClickListener = dialogBtnClickListener;
    }

    /**
     * onBtnConfirm is called only when the trimmed input is non-empty, and receives the raw text.
     */
    public interface OnDialogBtnClickListener {
        void onBtnCancel();

        void onBtnConfirm(String pwd);
    }

    /**
     * Showing is skipped without any signal when the manager is null, destroyed or has saved its
     * state, since committing the transaction then would throw.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager != null) {
            if (!manager.isDestroyed()) {
                if (!manager.isStateSaved()) {
                    super.show(manager, tag);
                }
            }
        }
    }
}
