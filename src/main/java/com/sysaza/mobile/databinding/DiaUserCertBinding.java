/*
 * Binds the user-cert dialog layout to typed views. inflate builds the dia_user_cert tree
 * unattached, optionally adds it to a parent, and passes it to bind. bind resolves four required
 * children by ID and wraps them with the root cast to ConstraintLayout. The first absent child
 * aborts binding with a NullPointerException that names its resource.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class DiaUserCertBinding implements ViewBinding {
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView closeImage;
    /**
     * Bound as a plain View under R.id.fifth_image.
     */
    public final View divider;
    /**
     * Looked up under R.id.cert_text.
     */
    public final TextView nameText;
    private final ConstraintLayout rootView;

    private DiaUserCertBinding(ConstraintLayout rootView, AppCompatImageView closeImage, AppCompatImageView avatarImage, TextView nameText, View divider) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.divider = divider;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater never attaches; attachment happens by hand. Passing attachToParent true with a
     * null parent throws a NullPointerException at addView.
     */
    public static DiaUserCertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dia_user_cert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiaUserCertBinding bind(View rootView) {
        // i tracks the current lookup. For example, if close_image and avatar_image_3 resolve but
        // cert_text does not, i is R.id.cert_text and the message names that resource.
        int i = R.id.close_image;
        AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_image);
        if (closeImage != null) {
            i = R.id.avatar_image_3;
            AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.avatar_image_3);
            if (avatarImage != null) {
                i = R.id.cert_text;
                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.cert_text);
                if (nameText != null) {
                    i = R.id.fifth_image;
                    View divider = ViewBindings.findChildViewById(rootView, R.id.fifth_image);
                    if (divider != null) {
                        // The root is cast only here, after all four lookups have succeeded, so a
                        // wrong root type shows up as a ClassCastException at this point.
                        return new DiaUserCertBinding((ConstraintLayout) rootView, closeImage, avatarImage, nameText, divider);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
