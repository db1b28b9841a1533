/*
 * Binds the act_interest_modify layout: a ConstraintLayout root holding a tag container, a
 * RecyclerView, a TabLayout, a title TextView, a ViewPager2 and an AppToolBar. bind casts the
 * root, looks up the six children in order, and builds the binding only when all are found;
 * otherwise it throws with the name of the first id missing. Both inflate overloads inflate
 * without attaching and then pass the root to bind. This binding only holds the references; it
 * does not connect the tabs to the pager.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActInterestModifyBinding implements ViewBinding {
    /**
     * Root returned by getRoot; the same object as contentLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Holds the ViewPager2 as found; the TabLayout above is stored separately and is not linked to
     * it here.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final AppToolBar toolBar;

    /**
     * Called only by bind; argument order here matches the field order.
     */
    private ActInterestModifyBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @NonNull LinearLayout tagContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull TabLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager,
            @NonNull AppToolBar toolBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tagContainer = tagContainer;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent: the root's layout_ attributes get no LayoutParams until it is added to a
     * container.
     */
    @NonNull
    public static ActInterestModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it directly.
     */
    @NonNull
    public static ActInterestModifyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the result is the layout's root, which bind needs;
        // attaching is done afterwards by addView.
        View root = inflater.inflate(R.layout.act_interest_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActInterestModifyBinding bind(@NonNull View view) {
        // Each lookup stores its id here first, so on failure id names the view that was not
        // found.
        int id;
        // Leaving the block reports the id of the first view that was not found.
        missingId:
        {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing child is reported.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;

            id = R.id.tag_container;
            LinearLayout tagContainer = ViewBindings.findChildViewById(view, id);
            if (tagContainer == null) {
                break missingId;
            }

            // The suffixed ids (recycler_view_7, tab_layout_3, title_text_14) must match the
            // layout exactly; a mismatch leaves the block and throws.
            id = R.id.recycler_view_7;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tab_layout_3;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_text_14;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            // Last lookup; tool_bar is the same id used by the other bindings here that hold an
            // AppToolBar.
            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(view, id);
            if (toolBar == null) {
                break missingId;
            }

            // The cast root is passed for both rootView and contentLayout.
            return new ActInterestModifyBinding(contentLayout, contentLayout, tagContainer, recyclerView, tabLayout, titleText, viewPager, toolBar);
        }
        // getResourceName turns the failing id into package:id/entry form for the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
