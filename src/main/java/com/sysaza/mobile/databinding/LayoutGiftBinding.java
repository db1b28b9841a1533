/*
 * Gives typed, direct references to the views of R.layout.layout_gift, so callers don't look views
 * up one by one. inflate builds the layout and hands its root to bind, and bind can also be called
 * on a tree that was inflated some other way. bind checks the required IDs one after another in a
 * fixed order and stops at the first one that is absent. When every check passes, it calls the
 * private constructor, which stores each reference in a public final field. Apart from these
 * references there is no other state, and getRoot returns the same ConstraintLayout that
 * rootLayout exposes.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.main.widget.gift.scrawl.ScrawlGroupView;

public final class LayoutGiftBinding implements ViewBinding {

    /**
     * Holds the same object as rootLayout, because bind passes the cast root in both positions. It
     * is private, so callers reach the root through getRoot() or rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.back, not from an ID named after the field.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Bound from R.id.recycler_view_2. recyclerView2 comes from R.id.recycler_view2, and the two
     * IDs differ only by an underscore, so check which one a change is meant for.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from R.id.view and typed as a plain View, so any view class under that ID satisfies
     * bind.
     */
    @NonNull
    public final View view;

    /**
     * Bound from R.id.app_compat_image_view.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView;

    /**
     * Bound from R.id.btn_cancel. Any TextView subclass declared under that ID, such as a Button,
     * passes the type check in bind.
     */
    @NonNull
    public final TextView textView;

    /**
     * Bound from R.id.text_view2_2, not R.id.text_view2.
     */
    @NonNull
    public final TextView textView2;

    /**
     * Bound from R.id.btn_confirm. The view must be an ImageView or a subclass of it, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageView imageView2;

    /**
     * Bound from R.id.recycler_view2, the counterpart of recyclerView's R.id.recycler_view_2.
     */
    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * Bound from R.id.view_flipper.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Bound from R.id.flow. Flow is a ConstraintLayout helper that arranges the views it
     * references.
     */
    @NonNull
    public final Flow flow;

    /**
     * Bound from R.id.image_view3.
     */
    @NonNull
    public final ImageView imageView3;

    /**
     * Bound from R.id.text_view3_2, not R.id.text_view3.
     */
    @NonNull
    public final TextView textView3;

    /**
     * Bound from R.id.constraint_layout_2. constraintLayout2 instead comes from
     * R.id.constraint_layout2.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Bound from R.id.text_view4.
     */
    @NonNull
    public final TextView textView4;

    /**
     * Bound from R.id.constraint_layout2. It is a nested ConstraintLayout, distinct from the root.
     */
    @NonNull
    public final ConstraintLayout constraintLayout2;

    /**
     * Not looked up by ID. It is rootView itself, cast to ConstraintLayout, so it is identical to
     * the private rootView field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.constraint_layout3.
     */
    @NonNull
    public final ConstraintLayout constraintLayout3;

    /**
     * Bound from R.id.text_view5.
     */
    @NonNull
    public final TextView textView5;

    /**
     * Bound from R.id.constraint_layout4.
     */
    @NonNull
    public final ConstraintLayout constraintLayout4;

    /**
     * Bound from R.id.text_view6.
     */
    @NonNull
    public final TextView textView6;

    /**
     * Bound from R.id.app_compat_image_view2.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView2;

    /**
     * Bound from R.id.group_4, while group4 comes from R.id.group4. A Group changes the visibility
     * of the views it references together.
     */
    @NonNull
    public final Group group;

    /**
     * Bound from R.id.view2 and typed as a plain View.
     */
    @NonNull
    public final View view2;

    /**
     * Bound from R.id.text_view7.
     */
    @NonNull
    public final TextView textView7;

    /**
     * Bound from R.id.group2.
     */
    @NonNull
    public final Group group2;

    /**
     * Its ID comes from the R class of the imported uikit package, unlike every other lookup here.
     * A Guideline only provides a line to constrain against and draws nothing.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Bound from R.id.group3.
     */
    @NonNull
    public final Group group3;

    /**
     * Bound from R.id.image_view4.
     */
    @NonNull
    public final ImageView imageView4;

    /**
     * Bound from R.id.icon_fifth, not from an ID named after the field.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView3;

    /**
     * Bound from R.id.image_view5.
     */
    @NonNull
    public final ImageView imageView5;

    /**
     * Bound from R.id.rounded_image_view. The layout must declare the imported RoundedImageView
     * class, or a subclass of it, under that ID.
     */
    @NonNull
    public final RoundedImageView roundedImageView;

    /**
     * Bound from R.id.view3 and typed as a plain View.
     */
    @NonNull
    public final View view3;

    /**
     * Bound from R.id.view4 and typed as a plain View.
     */
    @NonNull
    public final View view4;

    /**
     * Bound from R.id.text_view8.
     */
    @NonNull
    public final TextView textView8;

    /**
     * Bound from R.id.text_view9.
     */
    @NonNull
    public final TextView textView9;

    /**
     * Bound from R.id.text_view10.
     */
    @NonNull
    public final TextView textView10;

    /**
     * Bound from R.id.radio_button. This is the first of six RadioButton fields, numbered to match
     * their IDs: radio_button, radio_button2 through radio_button6.
     */
    @NonNull
    public final RadioButton radioButton;

    /**
     * Bound from R.id.radio_button2.
     */
    @NonNull
    public final RadioButton radioButton2;

    /**
     * Bound from R.id.radio_button3.
     */
    @NonNull
    public final RadioButton radioButton3;

    /**
     * Bound from R.id.radio_button4.
     */
    @NonNull
    public final RadioButton radioButton4;

    /**
     * Bound from R.id.radio_button5.
     */
    @NonNull
    public final RadioButton radioButton5;

    /**
     * Bound from R.id.radio_button6.
     */
    @NonNull
    public final RadioButton radioButton6;

    /**
     * Bound from R.id.image_view6.
     */
    @NonNull
    public final ImageView imageView6;

    /**
     * Bound from R.id.radio_group. bind only checks that the group and each RadioButton exist.
     * Whether the buttons sit inside this group is decided by the layout.
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Bound from R.id.scrawl_group_view. The view there must be a ScrawlGroupView, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ScrawlGroupView scrawlGroupView;

    /**
     * Bound from R.id.text_view11. The next six TextView fields follow the same numbering, up to
     * R.id.text_view17.
     */
    @NonNull
    public final TextView textView11;

    /**
     * Bound from R.id.text_view12.
     */
    @NonNull
    public final TextView textView12;

    /**
     * Bound from R.id.text_view13.
     */
    @NonNull
    public final TextView textView13;

    /**
     * Bound from R.id.text_view14.
     */
    @NonNull
    public final TextView textView14;

    /**
     * Bound from R.id.text_view15.
     */
    @NonNull
    public final TextView textView15;

    /**
     * Bound from R.id.text_view16.
     */
    @NonNull
    public final TextView textView16;

    /**
     * Bound from R.id.text_view17.
     */
    @NonNull
    public final TextView textView17;

    /**
     * Bound from R.id.view_pager_4, a ViewPager2.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Bound from R.id.group4. Don't confuse it with group, which uses R.id.group_4.
     */
    @NonNull
    public final Group group4;

    /**
     * Bound from R.id.app_compat_image_view4.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView4;

    /**
     * Bound from R.id.text_view18, the last ID that bind checks.
     */
    @NonNull
    public final TextView textView18;

    /**
     * The constructor is private, so instances come only from bind, which has already confirmed
     * that every argument is non-null. Parameter order matches the field order.
     */
    private LayoutGiftBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull View view,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull ImageView imageView2,
            @NonNull RecyclerView recyclerView2,
            @NonNull ViewFlipper viewFlipper,
            @NonNull Flow flow,
            @NonNull ImageView imageView3,
            @NonNull TextView textView3,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView4,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout constraintLayout3,
            @NonNull TextView textView5,
            @NonNull ConstraintLayout constraintLayout4,
            @NonNull TextView textView6,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull Group group,
            @NonNull View view2,
            @NonNull TextView textView7,
            @NonNull Group group2,
            @NonNull Guideline guideline,
            @NonNull Group group3,
            @NonNull ImageView imageView4,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull ImageView imageView5,
            @NonNull RoundedImageView roundedImageView,
            @NonNull View view3,
            @NonNull View view4,
            @NonNull TextView textView8,
            @NonNull TextView textView9,
            @NonNull TextView textView10,
            @NonNull RadioButton radioButton,
            @NonNull RadioButton radioButton2,
            @NonNull RadioButton radioButton3,
            @NonNull RadioButton radioButton4,
            @NonNull RadioButton radioButton5,
            @NonNull RadioButton radioButton6,
            @NonNull ImageView imageView6,
            @NonNull RadioGroup radioGroup,
            @NonNull ScrawlGroupView scrawlGroupView,
            @NonNull TextView textView11,
            @NonNull TextView textView12,
            @NonNull TextView textView13,
            @NonNull TextView textView14,
            @NonNull TextView textView15,
            @NonNull TextView textView16,
            @NonNull TextView textView17,
            @NonNull ViewPager2 viewPager,
            @NonNull Group group4,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull TextView textView18) {
        // bind passes the cast root for both rootView and rootLayout, so these two fields always
        // hold the same object.
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.view = view;
        this.appCompatImageView = appCompatImageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.imageView2 = imageView2;
        this.recyclerView2 = recyclerView2;
        this.viewFlipper = viewFlipper;
        this.flow = flow;
        this.imageView3 = imageView3;
        this.textView3 = textView3;
        this.constraintLayout = constraintLayout;
        this.textView4 = textView4;
        this.constraintLayout2 = constraintLayout2;
        this.rootLayout = rootLayout;
        this.constraintLayout3 = constraintLayout3;
        this.textView5 = textView5;
        this.constraintLayout4 = constraintLayout4;
        this.textView6 = textView6;
        this.appCompatImageView2 = appCompatImageView2;
        this.group = group;
        this.view2 = view2;
        this.textView7 = textView7;
        this.group2 = group2;
        this.guideline = guideline;
        this.group3 = group3;
        this.imageView4 = imageView4;
        this.appCompatImageView3 = appCompatImageView3;
        this.imageView5 = imageView5;
        this.roundedImageView = roundedImageView;
        this.view3 = view3;
        this.view4 = view4;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.radioButton = radioButton;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.imageView6 = imageView6;
        this.radioGroup = radioGroup;
        this.scrawlGroupView = scrawlGroupView;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.viewPager = viewPager;
        this.group4 = group4;
        this.appCompatImageView4 = appCompatImageView4;
        this.textView18 = textView18;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout through a covariant
     * override, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the layout and binds it in one call. When attachToParent is false, parent may be
     * null and the caller adds the returned root to the view tree itself.
     */
    @NonNull
    public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root instead of
        // parent. Passing a non-null parent still lets the inflater build layout params for that
        // root.
        View root = inflater.inflate(R.layout.layout_gift, parent, false);
        // Attaching is done by hand after inflation. With attachToParent true and a null parent,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. If a view is missing, the exception is thrown while root
        // is already a child of parent.
        return bind(root);
    }

    /**
     * Each findChildViewById call searches below rootView and returns null if the ID isn't found.
     * Each result is assigned to a variable of the field's type. A view that has the right ID but
     * the wrong class throws ClassCastException at that assignment, not the missing-view error.
     */
    @NonNull
    public static LayoutGiftBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so it always names the lookup just tried. When any
        // lookup returns null, control skips every later check and falls to the throw with that
        // ID. For example, if back and recycler_view_2 exist but view does not, the message names
        // R.id.view.
        int id = R.id.back;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // This ID carries an underscore before the 2. recycler_view2 is looked up separately
            // further down.
            id = R.id.recycler_view_2;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.view;
                View view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    id = R.id.app_compat_image_view;
                    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
                    if (appCompatImageView != null) {
                        // The cancel ID is stored in a TextView-typed variable.
                        id = R.id.btn_cancel;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            // A TextView subclass is accepted here too.
                            id = R.id.text_view2_2;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                // The confirm ID must resolve to an ImageView or a subclass of it.
                                id = R.id.btn_confirm;
                                ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    id = R.id.recycler_view2;
                                    RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView2 != null) {
                                        id = R.id.view_flipper;
                                        ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
                                        if (viewFlipper != null) {
                                            // Flow is a view, so it is found like any other child.
                                            id = R.id.flow;
                                            Flow flow = ViewBindings.findChildViewById(rootView, id);
                                            if (flow != null) {
                                                id = R.id.image_view3;
                                                ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                                                if (imageView3 != null) {
                                                    id = R.id.text_view3_2;
                                                    TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (textView3 != null) {
                                                        // This is the underscore variant. constraint_layout2
                                                        // is checked next.
                                                        id = R.id.constraint_layout_2;
                                                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (constraintLayout != null) {
                                                            id = R.id.text_view4;
                                                            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                                            if (textView4 != null) {
                                                                id = R.id.constraint_layout2;
                                                                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
                                                                // The root is cast to ConstraintLayout only inside
                                                                // this branch. A root of another class therefore
                                                                // throws ClassCastException after the first fifteen
                                                                // lookups succeed, never the missing-view message.
                                                                if (constraintLayout2 != null) {
                                                                    // The root layout is also bound under its own ID.
                                                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                    // id is not updated for the root cast above, so it
                                                                    // picks up again with the next real lookup.
                                                                    id = R.id.constraint_layout3;
                                                                    ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (constraintLayout3 != null) {
                                                                        id = R.id.text_view5;
                                                                        TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView5 != null) {
                                                                            id = R.id.constraint_layout4;
                                                                            ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (constraintLayout4 != null) {
                                                                                id = R.id.text_view6;
                                                                                TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView6 != null) {
                                                                                    id = R.id.app_compat_image_view2;
                                                                                    AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (appCompatImageView2 != null) {
                                                                                        // group_4 fills the field group. group4 is looked up
                                                                                        // near the end.
                                                                                        id = R.id.group_4;
                                                                                        Group group = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (group != null) {
                                                                                            id = R.id.view2;
                                                                                            View view2 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (view2 != null) {
                                                                                                id = R.id.text_view7;
                                                                                                TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textView7 != null) {
                                                                                                    id = R.id.group2;
                                                                                                    Group group2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (group2 != null) {
                                                                                                        // This is the only ID taken from the uikit package's
                                                                                                        // R class. The layout must give the guideline that
                                                                                                        // resource ID.
                                                                                                        id = com.netease.nim.uikit.R.id.guideline;
                                                                                                        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (guideline != null) {
                                                                                                            id = R.id.group3;
                                                                                                            Group group3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (group3 != null) {
                                                                                                                id = R.id.image_view4;
                                                                                                                ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (imageView4 != null) {
                                                                                                                    // icon_fifth fills appCompatImageView3.
                                                                                                                    id = R.id.icon_fifth;
                                                                                                                    AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (appCompatImageView3 != null) {
                                                                                                                        id = R.id.image_view5;
                                                                                                                        ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (imageView5 != null) {
                                                                                                                            // The view must be the imported RoundedImageView
                                                                                                                            // class or a subclass.
                                                                                                                            id = R.id.rounded_image_view;
                                                                                                                            RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (roundedImageView != null) {
                                                                                                                                id = R.id.view3;
                                                                                                                                View view3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (view3 != null) {
                                                                                                                                    id = R.id.view4;
                                                                                                                                    View view4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (view4 != null) {
                                                                                                                                        id = R.id.text_view8;
                                                                                                                                        TextView textView8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textView8 != null) {
                                                                                                                                            id = R.id.text_view9;
                                                                                                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textView9 != null) {
                                                                                                                                                id = R.id.text_view10;
                                                                                                                                                TextView textView10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textView10 != null) {
                                                                                                                                                    // The six radio buttons are checked in numeric
                                                                                                                                                    // order, so the first absent one is the one
                                                                                                                                                    // reported.
                                                                                                                                                    id = R.id.radio_button;
                                                                                                                                                    RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (radioButton != null) {
                                                                                                                                                        id = R.id.radio_button2;
                                                                                                                                                        RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (radioButton2 != null) {
                                                                                                                                                            id = R.id.radio_button3;
                                                                                                                                                            RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (radioButton3 != null) {
                                                                                                                                                                id = R.id.radio_button4;
                                                                                                                                                                RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (radioButton4 != null) {
                                                                                                                                                                    id = R.id.radio_button5;
                                                                                                                                                                    RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (radioButton5 != null) {
                                                                                                                                                                        id = R.id.radio_button6;
                                                                                                                                                                        RadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (radioButton6 != null) {
                                                                                                                                                                            id = R.id.image_view6;
                                                                                                                                                                            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (imageView6 != null) {
                                                                                                                                                                                // The group is checked after its buttons. If both a
                                                                                                                                                                                // button and the group are missing, the button's ID
                                                                                                                                                                                // is reported.
                                                                                                                                                                                id = R.id.radio_group;
                                                                                                                                                                                RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (radioGroup != null) {
                                                                                                                                                                                    // The app's own ScrawlGroupView type is required
                                                                                                                                                                                    // here.
                                                                                                                                                                                    id = R.id.scrawl_group_view;
                                                                                                                                                                                    ScrawlGroupView scrawlGroupView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (scrawlGroupView != null) {
                                                                                                                                                                                        id = R.id.text_view11;
                                                                                                                                                                                        TextView textView11 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (textView11 != null) {
                                                                                                                                                                                            id = R.id.text_view12;
                                                                                                                                                                                            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (textView12 != null) {
                                                                                                                                                                                                id = R.id.text_view13;
                                                                                                                                                                                                TextView textView13 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (textView13 != null) {
                                                                                                                                                                                                    id = R.id.text_view14;
                                                                                                                                                                                                    TextView textView14 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                                                                        id = R.id.text_view15;
                                                                                                                                                                                                        TextView textView15 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (textView15 != null) {
                                                                                                                                                                                                            id = R.id.text_view16;
                                                                                                                                                                                                            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (textView16 != null) {
                                                                                                                                                                                                                id = R.id.text_view17;
                                                                                                                                                                                                                TextView textView17 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (textView17 != null) {
                                                                                                                                                                                                                    // view_pager_4 must hold a ViewPager2, not the older
                                                                                                                                                                                                                    // ViewPager.
                                                                                                                                                                                                                    id = R.id.view_pager_4;
                                                                                                                                                                                                                    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (viewPager != null) {
                                                                                                                                                                                                                        // group4, as distinct from the earlier group_4.
                                                                                                                                                                                                                        id = R.id.group4;
                                                                                                                                                                                                                        Group group4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (group4 != null) {
                                                                                                                                                                                                                            id = R.id.app_compat_image_view4;
                                                                                                                                                                                                                            AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (appCompatImageView4 != null) {
                                                                                                                                                                                                                                // Last lookup. Only when it also succeeds is a
                                                                                                                                                                                                                                // binding built.
                                                                                                                                                                                                                                id = R.id.text_view18;
                                                                                                                                                                                                                                TextView textView18 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (textView18 != null) {
                                                                                                                                                                                                                                    // rootLayout fills both the rootView and rootLayout
                                                                                                                                                                                                                                    // slots. Arguments are matched by position, and many
                                                                                                                                                                                                                                    // neighbours share a type, so swapping two TextViews
                                                                                                                                                                                                                                    // here would still compile but bind the wrong views.
                                                                                                                                                                                                                                    return new LayoutGiftBinding(rootLayout, imageView, recyclerView, view, appCompatImageView, textView, textView2, imageView2, recyclerView2, viewFlipper, flow, imageView3, textView3, constraintLayout, textView4, constraintLayout2, rootLayout, constraintLayout3, textView5, constraintLayout4, textView6, appCompatImageView2, group, view2, textView7, group2, guideline, group3, imageView4, appCompatImageView3, imageView5, roundedImageView, view3, view4, textView8, textView9, textView10, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, imageView6, radioGroup, scrawlGroupView, textView11, textView12, textView13, textView14, textView15, textView16, textView17, viewPager, group4, appCompatImageView4, textView18);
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int in id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so inflate and bind declare no throws clause. The
        // message names only the first missing ID, even if later ones are missing as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
