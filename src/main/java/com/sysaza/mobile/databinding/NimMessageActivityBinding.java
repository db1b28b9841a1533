/*
 * Wraps the inflated nim_message_activity layout and holds direct references to its toolbar
 * buttons, title, header badges, SVGA animation views and message fragment container. inflate
 * creates the view tree and passes it to bind. bind looks up each required child by ID, stops at
 * the first one it cannot find and throws with that ID's resource name. Only a complete set of
 * lookups reaches the private constructor, so every public field of a returned instance is
 * non-null. The root itself must be a FrameLayout, because bind casts it.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.view.shimmer.NickTextView;

public final class NimMessageActivityBinding implements ViewBinding {
    /**
     * Root FrameLayout returned by getRoot; the same object is also exposed as contentContainer.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final AppCompatImageView moreButton;

    /**
     * Not found by ID: bind casts the root view itself to FrameLayout and stores it here, so it is
     * the same object getRoot() returns.
     */
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LinearLayout messageFragmentContainer;

    @NonNull
    public final SVGAImageView giftAnimation;

    @NonNull
    public final AppCompatImageView inputButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView callButton;

    @NonNull
    public final NickTextView titleText;

    @NonNull
    public final AppCompatImageView menuButton;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final LinearLayout attentionLayoutLl;

    @NonNull
    public final ImageView attentionIv;

    @NonNull
    public final ImageView bosomIv;

    @NonNull
    public final ImageView vipIconIv;

    @NonNull
    public final SVGAImageView svgaWave;

    /**
     * Called only from bind, after every lookup has succeeded; it stores the references and does
     * no checks of its own.
     */
    private NimMessageActivityBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull LinearLayout headerLayout,
            @NonNull AppCompatImageView moreButton, @NonNull FrameLayout contentContainer,
            @NonNull LinearLayout messageFragmentContainer, @NonNull SVGAImageView giftAnimation,
            @NonNull AppCompatImageView inputButton, @NonNull Toolbar toolbar,
            @NonNull AppCompatImageView callButton, @NonNull NickTextView titleText,
            @NonNull AppCompatImageView menuButton, @NonNull ConstraintLayout constraint,
            @NonNull LinearLayout attentionLayoutLl, @NonNull ImageView attentionIv,
            @NonNull ImageView bosomIv, @NonNull ImageView vipIconIv,
            @NonNull SVGAImageView svgaWave) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.moreButton = moreButton;
        this.contentContainer = contentContainer;
        this.messageFragmentContainer = messageFragmentContainer;
        this.giftAnimation = giftAnimation;
        this.inputButton = inputButton;
        this.toolbar = toolbar;
        this.callButton = callButton;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.constraint = constraint;
        this.attentionLayoutLl = attentionLayoutLl;
        this.attentionIv = attentionIv;
        this.bosomIv = bosomIv;
        this.vipIconIv = vipIconIv;
        this.svgaWave = svgaWave;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without adding it. The add, when requested, happens on the next lines,
        // so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.nim_message_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child ID still throws even though the root
        // may already be inside parent.
        return bind(root);
    }

    @NonNull
    public static NimMessageActivityBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it identifies the view that was
        // missing.
        int id;
        // Each step stores its ID in id before searching, then leaves the labelled block on a null
        // result. That skips the constructor and reaches the throw below with id still naming that
        // view. The order of lookups decides which ID is reported when several are missing.
        missingId: {
            id = R.id.back_button;
            // findChildViewById searches the root's descendants; null here means the inflated
            // layout has no view with this ID.
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.more_button;
            AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException, not with the
            // missing-view exception.
            FrameLayout contentContainer = (FrameLayout) rootView;

            id = R.id.message_fragment_container;
            LinearLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageFragmentContainer == null) {
                break missingId;
            }

            id = R.id.gift_animation;
            SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
            if (giftAnimation == null) {
                break missingId;
            }

            id = R.id.input_button;
            AppCompatImageView inputButton = ViewBindings.findChildViewById(rootView, id);
            if (inputButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.call_button;
            AppCompatImageView callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            NickTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.menu_button;
            AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.constraint;
            ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
            if (constraint == null) {
                break missingId;
            }

            id = R.id.attention_layout_ll;
            LinearLayout attentionLayoutLl = ViewBindings.findChildViewById(rootView, id);
            if (attentionLayoutLl == null) {
                break missingId;
            }

            id = R.id.attention_iv;
            ImageView attentionIv = ViewBindings.findChildViewById(rootView, id);
            if (attentionIv == null) {
                break missingId;
            }

            id = R.id.bosom_iv;
            ImageView bosomIv = ViewBindings.findChildViewById(rootView, id);
            if (bosomIv == null) {
                break missingId;
            }

            id = R.id.vip_icon_iv;
            ImageView vipIconIv = ViewBindings.findChildViewById(rootView, id);
            if (vipIconIv == null) {
                break missingId;
            }

            id = R.id.svga_wave;
            SVGAImageView svgaWave = ViewBindings.findChildViewById(rootView, id);
            if (svgaWave == null) {
                break missingId;
            }

            // Reached only when all sixteen ID lookups returned non-null; the root is passed once
            // as rootView and again, already cast, as contentContainer.
            return new NimMessageActivityBinding((FrameLayout) rootView, backButton, headerLayout,
                    moreButton, contentContainer, messageFragmentContainer, giftAnimation,
                    inputButton, toolbar, callButton, titleText, menuButton, constraint,
                    attentionLayoutLl, attentionIv, bosomIv, vipIconIv, svgaWave);
        }
        // getResourceName gives the full package:type/entry name. For example, if back_button
        // exists but header_layout does not, id holds R.id.header_layout and the message ends in
        // id/header_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
