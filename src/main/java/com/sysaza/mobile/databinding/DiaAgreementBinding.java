/*
 * Binds the agreement dialog layout to typed views. inflate builds the dia_agreement tree without
 * attaching it, optionally adds it to the parent, and passes it to bind. bind resolves five
 * required children by ID in a fixed order before it constructs the holder. The first missing
 * child aborts binding with a NullPointerException that names its resource.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class DiaAgreementBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final TextView bodyText;
    public final TextView cancelText;
    public final TextView confirmText;
    /**
     * This is the same LinearLayout object as rootView, because bind passes the cast root for both
     * headerLayout and rootView.
     */
    public final LinearLayout headerLayout;
    private final LinearLayout rootView;
    public final TextView titleText;

    private DiaAgreementBinding(LinearLayout rootView, LinearLayout contentLayout, LinearLayout headerLayout, TextView titleText, TextView bodyText, TextView confirmText, TextView cancelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Attachment happens by hand after an unattached inflate. Passing attachToParent true with a
     * null parent throws a NullPointerException at addView.
     */
    public static DiaAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dia_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiaAgreementBinding bind(View rootView) {
        int i = R.id.content_layout_4;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout_4);
        if (contentLayout != null) {
            // The root is cast only after content_layout_4 is found. A missing first child is
            // therefore reported before a wrong root type would raise a ClassCastException.
            LinearLayout linearLayout = (LinearLayout) rootView;
            i = R.id.rich_text_view;
            // Field names and IDs differ here: titleText comes from R.id.rich_text_view and,
            // below, confirmText comes from R.id.text_first. Renaming either ID in the layout
            // breaks these lookups.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.rich_text_view);
            if (titleText != null) {
                i = R.id.body_text;
                TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.body_text);
                if (bodyText != null) {
                    i = R.id.text_first;
                    TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_first);
                    if (confirmText != null) {
                        i = R.id.cancel_text;
                        TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_text);
                        if (cancelText != null) {
                            return new DiaAgreementBinding(linearLayout, contentLayout, linearLayout, titleText, bodyText, confirmText, cancelText);
                        }
                    }
                }
            }
        }
        // i holds the ID of the lookup that failed. For example, a missing body_text leaves i at
        // R.id.body_text, and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
