/*
 * Binds a ConstraintLayout-rooted layout to typed fields for its toolbar, tab strip and view
 * pager. inflate builds the view tree from the layout resource, may add it to a parent, and then
 * hands it to bind. bind either returns a binding with every field set or throws, naming the first
 * missing view. contentLayout is the root itself, so it and getRoot return the same object.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class LayoutVisitorListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppToolBar toolBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private LayoutVisitorListBinding(@NonNull ConstraintLayout rootView, @NonNull AppToolBar toolBar, @NonNull ConstraintLayout contentLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutVisitorListBinding bind(@NonNull View rootView) {
        // id always holds the ID being checked, so the throw at the end names the view that
        // failed. For example, if the toolbar is found but tab_layout is missing, id is left at
        // R.id.tab_layout.
        int id = R.id.app_bar;
        AppToolBar toolBar = (AppToolBar) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (toolBar != null) {
            // The root is cast rather than looked up, so it needs no null check. A root that is
            // not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
            if (tabLayout != null) {
                id = R.id.pager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.pager);
                if (viewPager != null) {
                    return new LayoutVisitorListBinding((ConstraintLayout) rootView, toolBar, contentLayout, tabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutVisitorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVisitorListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for that parent
        // without adding the view. parent must be non-null whenever attachToParent is true,
        // because addView is then called on it.
        View rootView = inflater.inflate(R.layout.layout_visitor_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
