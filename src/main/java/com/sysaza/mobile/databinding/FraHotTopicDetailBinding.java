/*
 * Holds typed references into the fra_hot_topic_detail layout: a RelativeLayout root containing an
 * app bar, a header, radio tabs, a refresh layout and a ViewPager. Callers go through inflate,
 * which inflates and optionally attaches the view, then through bind. bind looks up every required
 * child by id and either builds the instance or throws, naming the first missing id. All fields
 * are final and filled once in the constructor.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.appsflyer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.view.CollapsibleTextView;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Field names differ from the layout ids they come from, and bind shows the mapping; for example,
 * timeText is filled from R.id.nick_text_view and title from R.id.title_2.
 */
public final class FraHotTopicDetailBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final ImageView backButton;
    public final RoundedImageView avatar;
    public final TextView countText;
    public final CollapsibleTextView description;
    public final RelativeLayout container;
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout headerLayout;
    public final RadioButton hotTab;
    public final RadioButton newTab;
    public final RadioGroup tabGroup;
    /**
     * Holds the same RelativeLayout object as container; bind sets both from the root view.
     */
    private final RelativeLayout rootView;
    public final AppToolBar toolbar;
    public final TextView timeText;
    public final TextView title;
    public final ImageView shareButton;
    public final SmartRefreshLayout refreshLayout;
    public final ViewPager viewPager;

    /**
     * Takes the views in bind's lookup order, not field order. textView, textView2 and textView3
     * become title, countText and timeText, and since all three are TextViews, reordering them
     * still compiles but makes each field point at a different view.
     */
    private FraHotTopicDetailBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, RoundedImageView roundedImageView, CollapsibleTextView collapsibleTextView, RelativeLayout relativeLayout2, CoordinatorLayout coordinatorLayout, AppToolBar appToolBar, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, SmartRefreshLayout smartRefreshLayout, TextView textView, TextView textView2, TextView textView3, ViewPager viewPager) {
        this.rootView = relativeLayout;
        this.appBar = appBarLayout;
        this.avatar = roundedImageView;
        this.description = collapsibleTextView;
        this.container = relativeLayout2;
        this.coordinator = coordinatorLayout;
        this.toolbar = appToolBar;
        this.backButton = imageView;
        this.shareButton = imageView2;
        this.headerLayout = constraintLayout;
        this.hotTab = radioButton;
        this.newTab = radioButton2;
        this.tabGroup = radioGroup;
        this.refreshLayout = smartRefreshLayout;
        this.title = textView;
        this.countText = textView2;
        this.timeText = textView3;
        this.viewPager = viewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload with no parent, so the root gets no parent layout parameters and is not
     * attached anywhere.
     */
    public static FraHotTopicDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned View is the layout root itself, while
     * viewGroup still supplies layout parameters. Attaching is then done by hand when z is true,
     * which needs a non-null viewGroup.
     */
    public static FraHotTopicDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fra_hot_topic_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup searches the children of view. i is updated before every lookup, so when one
     * returns null, control falls out of the nested ifs to the final throw with i still holding
     * the id that failed. For example, if app_bar and avatar_image are found but content_text is
     * absent, the message names R.id.content_text.
     */
    public static FraHotTopicDetailBinding bind(View view) {
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.avatar_image;
            RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.avatar_image);
            if (roundedImageView != null) {
                i = R.id.content_text;
                CollapsibleTextView collapsibleTextView = (CollapsibleTextView) ViewBindings.findChildViewById(view, R.id.content_text);
                if (collapsibleTextView != null) {
                    // The root is cast only after the first three children are found. A root that
                    // is not a RelativeLayout fails here with ClassCastException rather than with
                    // the missing-view error.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = R.id.coordinator;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator);
                    if (coordinatorLayout != null) {
                        i = R.id.toolbar;
                        AppToolBar appToolBar = (AppToolBar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (appToolBar != null) {
                            // The toolbar is looked up before the two images back_button_3 and
                            // share_button_2, which become backButton and shareButton.
                            i = R.id.back_button_3;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back_button_3);
                            if (imageView != null) {
                                i = R.id.share_button_2;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.share_button_2);
                                if (imageView2 != null) {
                                    i = R.id.layout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout);
                                    if (constraintLayout != null) {
                                        // The two radio buttons are looked up as rbHotCity and
                                        // rbMy and become hotTab and newTab, in that order.
                                        i = R.id.rbHotCity;
                                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbHotCity);
                                        if (radioButton != null) {
                                            i = R.id.rbMy;
                                            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbMy);
                                            if (radioButton2 != null) {
                                                i = R.id.tab_group;
                                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.tab_group);
                                                if (radioGroup != null) {
                                                    i = R.id.refresh_layout;
                                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
                                                    if (smartRefreshLayout != null) {
                                                        i = R.id.title_2;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_2);
                                                        if (textView != null) {
                                                            i = R.id.count_text_5;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.count_text_5);
                                                            if (textView2 != null) {
                                                                i = R.id.nick_text_view;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.nick_text_view);
                                                                if (textView3 != null) {
                                                                    // The ViewPager comes from R.id.vp_gift and is the
                                                                    // last required child, so reaching the constructor
                                                                    // means all sixteen lookups succeeded.
                                                                    i = R.id.vp_gift;
                                                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.vp_gift);
                                                                    if (viewPager != null) {
                                                                        // relativeLayout is passed twice, filling both
                                                                        // rootView and container with the root.
                                                                        return new FraHotTopicDetailBinding(relativeLayout, appBarLayout, roundedImageView, collapsibleTextView, relativeLayout, coordinatorLayout, appToolBar, imageView, imageView2, constraintLayout, radioButton, radioButton2, radioGroup, smartRefreshLayout, textView, textView2, textView3, viewPager);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into a readable
        // name of the form package:type/entry, so the error identifies the layout child that is
        // absent or that carries a different id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
