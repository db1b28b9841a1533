/*
 * An EditText that passes every onSelectionChanged call, after the base class has handled it, to
 * the listeners added through addOnSelectionChangeListener, in the order they were added.
 */
package com.sysaza.mobile.view.at_user_helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/** An edit text that tells its listeners each time the selection (or the cursor) moves. */
public class SelectionEditText extends AppCompatEditText {
    public interface OnSelectionChangeListener {
        void onSelectionChange(int selStart, int selEnd);
    }

    /**
     * Stays null until the first listener is added.
     */
    private List<OnSelectionChangeListener> listeners;

    public SelectionEditText(Context context) {
        super(context);
    }

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnSelectionChangeListener(OnSelectionChangeListener listener) {
        // There is no duplicate check, so a listener added twice is called twice.
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the super constructor too, before the list exists.
        if (listeners == null) return;
        // Iterating over a copy lets a listener add another listener during the call without a
        // concurrent-modification error. The new listener is first called on the next change.
        for (OnSelectionChangeListener listener : new ArrayList<>(listeners)) {
            listener.onSelectionChange(selStart, selEnd);
        }
    }
}
