/*
 * Binds the share-image dialog layout to typed views. inflate builds the dia_share_img tree
 * unattached, optionally adds it to a parent, and hands it to bind. bind resolves six required
 * children by ID, stopping at the first absent one. Layout and ID constants come from the imported
 * com.appsflyer.R class. The root is cast only in the constructor call, after every child has been
 * found.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class DiaShareImgBinding implements ViewBinding {
    public final TextView descText;
    public final TextView footerText;
    /**
     * Bound as a plain View, so callers need a cast to use any type-specific methods.
     */
    public final View layout;
    /**
     * Looked up under R.id.icon_sixth.
     */
    public final ImageView logoImage;
    public final TextView nameText;
    private final ConstraintLayout rootView;
    public final TextView titleText;

    private DiaShareImgBinding(ConstraintLayout rootView, TextView titleText, ImageView logoImage, TextView nameText, TextView descText, TextView footerText, View layout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.descText = descText;
        this.footerText = footerText;
        this.layout = layout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater never attaches; attachment happens by hand. Passing attachToParent true with a
     * null parent throws a NullPointerException at addView.
     */
    public static DiaShareImgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dia_share_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiaShareImgBinding bind(View rootView) {
        // i follows the lookup in progress. For example, if title_text_5 and icon_sixth resolve
        // but name_text_3 does not, i is R.id.name_text_3 at the throw.
        int i = R.id.title_text_5;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text_5);
        if (titleText != null) {
            i = R.id.icon_sixth;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_sixth);
            if (logoImage != null) {
                i = R.id.name_text_3;
                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_text_3);
                if (nameText != null) {
                    i = R.id.desc_text_2;
                    TextView descText = (TextView) ViewBindings.findChildViewById(rootView, R.id.desc_text_2);
                    if (descText != null) {
                        i = R.id.footer_text_2;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footer_text_2);
                        if (footerText != null) {
                            i = R.id.layout;
                            View layout = ViewBindings.findChildViewById(rootView, R.id.layout);
                            if (layout != null) {
                                // The root is cast here, so a root that is not a ConstraintLayout
                                // passes every lookup and then fails with a ClassCastException.
                                return new DiaShareImgBinding((ConstraintLayout) rootView, titleText, logoImage, nameText, descText, footerText, layout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the stored ID into the text of
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
