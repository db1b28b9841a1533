/*
 * Wraps the views of the reset-new-password layout so callers reach them through typed fields
 * instead of repeated findViewById calls. A caller gets an instance from one of the two inflate
 * methods, which inflate R.layout.activity_reset_new_password and pass its root to bind, or calls
 * bind directly on a root view that already exists. bind looks up every child view in a fixed
 * order and stops at the first one it cannot find. The private constructor only stores the
 * references, so every field a caller reads is non-null and comes from a successful bind.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.base.view.MediumBoldTextView;
import com.sysaza.mobile.R;

public final class ActivityResetNewPasswordBinding implements ViewBinding {
    /**
     * Root of the bound layout, returned by getRoot; bind casts it to FrameLayout only after all
     * seven child lookups succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageView toggleLeadingIcon;

    @NonNull
    public final EditText newPasswordInput;

    @NonNull
    public final EditText confirmPasswordInput;

    @NonNull
    public final ImageView toggleFirstIcon;

    @NonNull
    public final ImageView toggleSecondIcon;

    @NonNull
    public final MediumBoldTextView titleText;

    /**
     * Private so that bind is the only way to build an instance, which keeps every field non-null.
     */
    private ActivityResetNewPasswordBinding(@NonNull FrameLayout rootView,
            @NonNull Button confirmButton,
            @NonNull ImageView toggleLeadingIcon,
            @NonNull EditText newPasswordInput,
            @NonNull EditText confirmPasswordInput,
            @NonNull ImageView toggleFirstIcon,
            @NonNull ImageView toggleSecondIcon,
            @NonNull MediumBoldTextView titleText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.toggleLeadingIcon = toggleLeadingIcon;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.toggleFirstIcon = toggleFirstIcon;
        this.toggleSecondIcon = toggleSecondIcon;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent; a given parent only supplies layout params. A caller that passes
        // attachToParent true must also pass a parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_reset_new_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetNewPasswordBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id of the
        // view that was not found.
        int id;
        missingId: {
            // Each step sets id before searching, so a break reports the right view; for example,
            // if toggle_first_icon is absent, the first four lookups pass, id holds
            // R.id.toggle_first_icon, and the exception message ends with a name of the form
            // package:id/toggle_first_icon.
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.toggle_leading_icon;
            ImageView toggleLeadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (toggleLeadingIcon == null) {
                break missingId;
            }

            id = R.id.new_password_input;
            EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = R.id.confirm_password_input;
            EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            id = R.id.toggle_first_icon;
            ImageView toggleFirstIcon = ViewBindings.findChildViewById(rootView, id);
            if (toggleFirstIcon == null) {
                break missingId;
            }

            id = R.id.toggle_second_icon;
            ImageView toggleSecondIcon = ViewBindings.findChildViewById(rootView, id);
            if (toggleSecondIcon == null) {
                break missingId;
            }

            id = R.id.title_text_15;
            MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top element is not a FrameLayout, even
            // though every child was found.
            return new ActivityResetNewPasswordBinding((FrameLayout) rootView, confirmButton, toggleLeadingIcon,
                    newPasswordInput, confirmPasswordInput, toggleFirstIcon, toggleSecondIcon, titleText);
        }
        // Reached only through a break; the resource name turns the numeric id into a readable one
        // for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
