/*
 * Binds the fra_item_assist_travel layout: a ConstraintLayout root holding nine ImageViews, a
 * RecyclerView, two constraint Groups, an SVGA animation view and four TextViews. inflate creates
 * the view and passes it to bind. bind finds the seventeen children by id one after another,
 * constructing the instance only when all are present and otherwise throwing with the first
 * missing id.
 */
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
import com.sysaza.mobile.R;

/**
 * Names and ids do not line up everywhere: iconFirst is read from R.id.rl_user_bg, while
 * iconSecond is read from R.id.icon_second.
 */
public final class FraItemAssistTravelBinding implements ViewBinding {
    public final SVGAImageView animationView;
    /**
     * Holds the root view itself, so it is identical to what getRoot returns.
     */
    public final ConstraintLayout contentLayout;
    /**
     * groupFirst and groupSecond are ConstraintLayout Groups, so setting one's visibility applies
     * to every view it references.
     */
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
    /**
     * Read from R.id.list, which bind looks up second.
     */
    public final RecyclerView list;
    private final ConstraintLayout rootView;
    public final TextView textFirst;
    public final TextView textFourth;
    public final TextView textSecond;
    public final TextView textThird;

    /**
     * Arguments arrive in bind's lookup order, not field order. The run of eight ImageView
     * parameters means an accidental swap compiles yet binds fields to the wrong icons.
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
     * The view is inflated detached so the layout root is returned, with viewGroup still used for
     * layout parameters. Only when z is true is it added to viewGroup, which must then be
     * non-null.
     */
    public static FraItemAssistTravelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fra_item_assist_travel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Before each lookup i takes that lookup's id, so a null result drops through every nested if
     * to the throw with i identifying it. For example, if all views through text_second are found
     * but text_third is missing, the message names R.id.text_third.
     */
    public static FraItemAssistTravelBinding bind(View view) {
        int i = R.id.rl_user_bg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.rl_user_bg);
        if (imageView != null) {
            i = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
            if (recyclerView != null) {
                // This layout supplies iconSecond through R.id.icon_second; without that id, bind
                // throws naming it.
                i = R.id.icon_second;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_second);
                if (imageView2 != null) {
                    i = R.id.icon_third;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_third);
                    if (imageView3 != null) {
                        i = R.id.icon_fourth;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_fourth);
                        if (imageView4 != null) {
                            i = R.id.icon_fifth;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_fifth);
                            if (imageView5 != null) {
                                i = R.id.icon_sixth;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_sixth);
                                if (imageView6 != null) {
                                    i = R.id.icon_seventh;
                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_seventh);
                                    if (imageView7 != null) {
                                        i = R.id.icon_eighth;
                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_eighth);
                                        if (imageView8 != null) {
                                            // The root cast happens only once the first nine
                                            // children are found, so a root of another type raises
                                            // ClassCastException rather than the missing-view
                                            // error.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            i = R.id.group_first;
                                            Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_first);
                                            if (group != null) {
                                                i = R.id.group_second;
                                                Group group2 = (Group) ViewBindings.findChildViewById(view, R.id.group_second);
                                                if (group2 != null) {
                                                    // The cast requires animation_view to be declared as
                                                    // an SVGAImageView from the svgaplayer library.
                                                    i = R.id.animation_view;
                                                    SVGAImageView sVGAImageView = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.animation_view);
                                                    if (sVGAImageView != null) {
                                                        // text_first through text_fourth are read in order
                                                        // and become textFirst through textFourth.
                                                        i = R.id.text_first;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_first);
                                                        if (textView != null) {
                                                            i = R.id.text_second;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_second);
                                                            if (textView2 != null) {
                                                                i = R.id.text_third;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_third);
                                                                if (textView3 != null) {
                                                                    i = R.id.text_fourth;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.text_fourth);
                                                                    if (textView4 != null) {
                                                                        // icon_last is the final lookup and the final
                                                                        // constructor argument, which becomes iconLast.
                                                                        i = R.id.icon_last;
                                                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_last);
                                                                        if (imageView9 != null) {
                                                                            // The root constraintLayout appears twice, filling
                                                                            // both rootView and contentLayout.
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
        // Only reached after a lookup returned null; getResourceName renders i as
        // package:type/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
