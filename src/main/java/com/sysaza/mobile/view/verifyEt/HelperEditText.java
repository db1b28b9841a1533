/*
 * Wraps the soft keyboard's input connection so that backspace reaches a listener as key events.
 * Deleting one character before the cursor, or deleting nothing, becomes a KEYCODE_DEL down and up
 * pair. Every key event sent through the connection is first reported to the listener set by
 * setDeleteEventListener and then forwarded.
 */
package com.sysaza.mobile.view.verifyEt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class HelperEditText extends AppCompatEditText {
    /**
     * 软键盘发送按键（如删除键）时的监听事件
     */
    private View.OnKeyListener deleteListener;

    public HelperEditText(Context context) {
        super(context);
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true as mutable allows the wrapper's target connection to be replaced later.
        return new DeleteKeyConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setDeleteEventListener(OnKeyListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 将软键盘的删除操作转为删除按键事件，并通知监听
     */
    private class DeleteKeyConnection extends InputConnectionWrapper {
        public DeleteKeyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                // The up event is sent only if sending the down event returned true.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            // A call that deletes nothing is also reported as KEYCODE_DEL. Any other range is
            // deleted as asked.
            if (beforeLength == 0 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (deleteListener != null) {
                // The listener's return value is ignored, so it cannot consume an event, and it is
                // called for every key, not only delete.
                deleteListener.onKey(HelperEditText.this, event.getKeyCode(), event);
            }
            return super.sendKeyEvent(event);
        }
    }
}
