/*
 * Binds the act_modify_detail layout: a ConstraintLayout root with two AppCompatEditText fields
 * and an AppToolBar. Both inflate overloads inflate without attaching and pass the root to bind.
 * bind casts the root, then finds edit_input, contact_edit_text and tool_bar in that order, and
 * throws, naming the first id it cannot find.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActModifyDetailBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind passes the same cast view as contentLayout, so the two are
     * one object.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatEditText contactEditText;

    /**
     * Filled from the edit_input id.
     */
    @NonNull
    public final AppCompatEditText nameEditText;

    @NonNull
    public final AppToolBar toolBar;

    /**
     * Only bind calls this, after all three lookups have succeeded.
     */
    private ActModifyDetailBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @NonNull AppCompatEditText nameEditText,
            @NonNull AppCompatEditText contactEditText,
            @NonNull AppToolBar toolBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.nameEditText = nameEditText;
        this.contactEditText = contactEditText;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no LayoutParams until a container adds it.
     */
    @NonNull
    public static ActModifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it without
     * a check.
     */
    @NonNull
    public static ActModifyDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_modify_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActModifyDetailBinding bind(@NonNull View view) {
        // Set before each lookup so that, after a null result leaves the block, it still holds the
        // failing id.
        int id;
        // Leaving the block reports the id of the first view that was not found.
        missingId:
        {
            // Cast before any lookup: a root of another type throws ClassCastException before the
            // children are checked.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;

            id = R.id.edit_input;
            AppCompatEditText nameEditText = ViewBindings.findChildViewById(view, id);
            if (nameEditText == null) {
                break missingId;
            }

            // Both edit texts share the type AppCompatEditText, so only the id decides which field
            // a view lands in.
            id = R.id.contact_edit_text;
            AppCompatEditText contactEditText = ViewBindings.findChildViewById(view, id);
            if (contactEditText == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(view, id);
            if (toolBar == null) {
                break missingId;
            }

            // contentLayout is passed both as rootView and as contentLayout.
            return new ActModifyDetailBinding(contentLayout, contentLayout, nameEditText, contactEditText, toolBar);
        }
        // For example, a missing contact_edit_text gives a message ending in
        // :id/contact_edit_text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
