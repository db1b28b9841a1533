package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for a ConstraintLayout root with eighteen required children. rootView and contentLayout
 * are always the same view.
 */
public final class FraItemAssistTravelBinding implements ViewBinding {
    public final SVGAImageView animationView;
    public final ConstraintLayout contentLayout;
    public final Group groupFirst;
    public final Group groupSecond;
    public final ImageView iconEighth;
    public final ImageView iconFifth;
    public final ImageView iconFirst;
    public final ImageView iconFourth;
    public final ImageView iconLast;
    public final ImageView iconSecond;
    public final ImageView iconSeventh;
    public final ImageView iconSixth;
    public final ImageView iconThird;
    public final RecyclerView list;
    private final ConstraintLayout rootView;
    public final TextView textFirst;
    public final TextView textFourth;
    public final TextView textSecond;
    public final TextView textThird;

    /**
     * Nine ImageView and four TextView parameters share types, so a reordered argument in bind
     * still compiles but binds the wrong view. bind's call must follow this exact order, which
     * differs from the field order.
     */
    private FraItemAssistTravelBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ConstraintLayout constraintLayout2, Group group, Group group2, SVGAImageView sVGAImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView9) {
        this.rootView = constraintLayout;
        this.iconFirst = imageView;
        this.list = recyclerView;
        this.iconSecond = imageView2;
        this.iconThird = imageView3;
        this.iconFourth = imageView4;
        this.iconFifth = imageView5;
        this.iconSixth = imageView6;
        this.iconSeventh = imageView7;
        this.iconEighth = imageView8;
        this.contentLayout = constraintLayout2;
        this.groupFirst = group;
        this.groupSecond = group2;
        this.animationView = sVGAImageView;
        this.textFirst = textView;
        this.textSecond = textView2;
        this.textThird = textView3;
        this.textFourth = textView4;
        this.iconLast = imageView9;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching and adds the view itself when z is true. In that case viewGroup
     * must not be null.
     */
    public static FraItemAssistTravelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131493041, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FraItemAssistTravelBinding bind(View view) {
        // i is set before every lookup, so the exception names the first view that came back null.
        // The lookups match FraItemAssistSpaceBinding except for the ID used for iconSecond.
        int i = 2131296468;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296468);
        if (imageView != null) {
            i = 2131296930;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296930);
            if (recyclerView != null) {
                i = 2131296954;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131296954);
                if (imageView2 != null) {
                    i = 2131297141;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131297141);
                    if (imageView3 != null) {
                        i = 2131297150;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131297150);
                        if (imageView4 != null) {
                            i = 2131297186;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, 2131297186);
                            if (imageView5 != null) {
                                i = 2131297196;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, 2131297196);
                                if (imageView6 != null) {
                                    i = 2131297272;
                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, 2131297272);
                                    if (imageView7 != null) {
                                        i = 2131297283;
                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, 2131297283);
                                        if (imageView8 != null) {
                                            // The root is cast only after nine lookups succeed, so
                                            // a missing earlier child reports its ID instead of a
                                            // ClassCastException.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            i = 2131297644;
                                            Group group = (Group) ViewBindings.findChildViewById(view, 2131297644);
                                            if (group != null) {
                                                i = 2131297911;
                                                Group group2 = (Group) ViewBindings.findChildViewById(view, 2131297911);
                                                if (group2 != null) {
                                                    i = 2131298142;
                                                    SVGAImageView sVGAImageView = (SVGAImageView) ViewBindings.findChildViewById(view, 2131298142);
                                                    if (sVGAImageView != null) {
                                                        i = 2131298376;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131298376);
                                                        if (textView != null) {
                                                            i = 2131298377;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131298377);
                                                            if (textView2 != null) {
                                                                i = 2131298378;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131298378);
                                                                if (textView3 != null) {
                                                                    i = 2131298513;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131298513);
                                                                    if (textView4 != null) {
                                                                        i = 2131298690;
                                                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, 2131298690);
                                                                        if (imageView9 != null) {
                                                                            // constraintLayout is passed twice, filling both
                                                                            // rootView and contentLayout.
                                                                            return new FraItemAssistTravelBinding(constraintLayout, imageView, recyclerView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, constraintLayout, group, group2, sVGAImageView, textView, textView2, textView3, textView4, imageView9);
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
        }
        // Reached when any lookup returned null. All eighteen children are required.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
