/*
 * Binds the act_google_pay layout: bind casts the root to a ConstraintLayout, looks up fifteen
 * child views by id in a fixed order and passes them to the private constructor. Both inflate
 * overloads end in bind, so a binding is never returned with a missing view. The first id that
 * cannot be found is turned into its resource name and thrown as an exception. Several fields are
 * filled from ids that don't match their names, so the lookups in bind, not the field names, show
 * which view each field holds.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class ActGooglePayBinding implements ViewBinding {
    /**
     * Root of the layout; bind passes it as both rootView and contentLayout, so the two are the
     * same object.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView totalText;

    /**
     * A constraint Group, found by the group_view id like any other child of the root.
     */
    @NonNull
    public final Group groupView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final Button payButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView logoImage;

    /**
     * Filled from the view with id arrow_icon.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView priceText;

    /**
     * Filled from the view with id cancel_text.
     */
    @NonNull
    public final TextView noteText;

    /**
     * Parameter order differs from field order; the call in bind must pass views in this order,
     * since several neighbours share a type and a swap would still compile.
     */
    private ActGooglePayBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @NonNull ImageView iconImage,
            @NonNull ImageView logoImage,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView titleText,
            @NonNull Group groupView,
            @NonNull ImageView arrowImage,
            @NonNull TextView priceText,
            @NonNull TextView subtitleText,
            @NonNull ImageView closeImage,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView amountText,
            @NonNull TextView totalText,
            @NonNull Button payButton,
            @NonNull TextView footerText,
            @NonNull TextView noteText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.groupView = groupView;
        this.arrowImage = arrowImage;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
        this.amountText = amountText;
        this.totalText = totalText;
        this.payButton = payButton;
        this.footerText = footerText;
        this.noteText = noteText;
    }

    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root has no LayoutParams until a container
     * adds it.
     */
    @NonNull
    public static ActGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it without
     * a check.
     */
    @NonNull
    public static ActGooglePayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the value returned is the layout's root, which bind
        // casts; when attachToParent is set, addView attaches it afterwards.
        View root = inflater.inflate(R.layout.act_google_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActGooglePayBinding bind(@NonNull View view) {
        // id is set before each lookup so that, on leaving the block, it names the view that was
        // not found.
        int id;
        // Leaving the block reports the id of the first view that was not found.
        missingId:
        {
            // Cast first, before any lookup: if the root is not a ConstraintLayout a
            // ClassCastException is thrown and no id is checked.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;

            // ViewBindings.findChildViewById searches beneath view and returns null when the id is
            // absent, which leaves the block.
            id = R.id.icon_image_2;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(view, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.header_layout_2;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.title_text_7;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.group_view;
            Group groupView = ViewBindings.findChildViewById(view, id);
            if (groupView == null) {
                break missingId;
            }

            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(view, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The arrow_icon view is stored as closeImage; arrowImage above comes from the
            // separate arrow_image id.
            id = R.id.arrow_icon;
            ImageView closeImage = ViewBindings.findChildViewById(view, id);
            if (closeImage == null) {
                break missingId;
            }

            // Uses the camel-case recyclerView id, unlike the snake-case ids around it; the id in
            // the layout must match exactly.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.amount_text_3;
            TextView amountText = ViewBindings.findChildViewById(view, id);
            if (amountText == null) {
                break missingId;
            }

            // The view with id title_text goes into totalText; titleText is filled from
            // title_text_7 above.
            id = R.id.title_text;
            TextView totalText = ViewBindings.findChildViewById(view, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.pay_button;
            Button payButton = ViewBindings.findChildViewById(view, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.footer_text_5;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            // Last required lookup; reaching the return means all fifteen children were found.
            id = R.id.cancel_text;
            TextView noteText = ViewBindings.findChildViewById(view, id);
            if (noteText == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout parameters, so getRoot and
            // the public field give the same view.
            return new ActGooglePayBinding(contentLayout, contentLayout, iconImage, logoImage, headerLayout, titleText, groupView, arrowImage, priceText, subtitleText, closeImage, recyclerView, amountText, totalText, payButton, footerText, noteText);
        }
        // The resource name takes the form package:id/entry; a missing pay_button, for example,
        // yields a message ending in :id/pay_button.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
