/*
 * Binds a ConstraintLayout-rooted layout to typed fields, giving callers direct references to its
 * app bar, header, text, icon, list, refresh and input views. inflate builds the tree from the
 * layout resource, may attach it to a parent, and then always passes it to bind. bind is the only
 * way to get an instance, since the constructor is private. It looks each required view up in a
 * fixed order and throws NullPointerException for the first one absent, so a returned binding
 * never holds a null field. One entry is wrapped in its own nested binding rather than kept as a
 * view.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.view.CertIconView;
import com.sysaza.mobile.view.at_user_helper.SelectionEditText;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.sysaza.mobile.view.movement.PreventScrollTextView;
import com.sysaza.mobile.view.shimmer.NickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutZonedetailsBinding implements ViewBinding {
    /**
     * This is the same object as rootLayout: bind casts the root once and passes it for both
     * constructor parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Checked first in bind, so a missing app_bar is the one reported even when other views are
     * also absent.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView badgeText;

    /**
     * Filled from ID avatar_image and cast to RoundedImageView, so that ID must carry that class
     * or a subclass in the layout.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * Filled from ID cert_icon and cast to CertIconView.
     */
    @NonNull
    public final CertIconView certIcon;

    /**
     * Cast to PreventScrollTextView, so the view under content_text must be that class or a
     * subclass.
     */
    @NonNull
    public final PreventScrollTextView contentText;

    /**
     * Filled from ID coordinator and cast to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Filled from ID edit_text and cast to SelectionEditText.
     */
    @NonNull
    public final SelectionEditText editText;

    /**
     * Held as a plain View taken from ID divider_7. No cast to a narrower class is made, so any
     * view class under that ID is accepted.
     */
    @NonNull
    public final View dividerView;

    /**
     * Filled from ID layout_one_2, not from an ID that matches the field name.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Filled from ID header_inner_layout; it is looked up after headerLayout in bind.
     */
    @NonNull
    public final ConstraintLayout headerInnerLayout;

    /**
     * iconOne through iconSix are fetched in order, from icon_one to icon_six. If several are
     * absent, the lowest-numbered one is the one reported.
     */
    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final ImageView iconSix;

    /**
     * A child found under ID layout. It is distinct from rootLayout, which is the root view
     * itself.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * Not looked up: bind casts the root passed to it, so this field and getRoot return the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from ID lin, the first lookup after the root is cast.
     */
    @NonNull
    public final LinearLayout lin;

    /**
     * Filled from ID recycler_view_5. secondRecyclerView and gridRecyclerView come from their own
     * IDs, so the three are separate lists.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    /**
     * Filled from ID refresh_layout_6 and cast to SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A nested binding, not a view. bind finds the hot_room_container view and passes it to
     * ItemHomeLiveRoomHotBinding.bind, so that class decides what must exist inside it.
     */
    @NonNull
    public final ItemHomeLiveRoomHotBinding hotRoomContainer;

    /**
     * Filled from ID tool_bar_3.
     */
    @NonNull
    public final AppToolBar toolBar;

    /**
     * Filled from ID collapsing_toolbar and cast to CollapsingToolbarLayout.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Filled from the view with ID close_icon and cast to TextView, so that view must be a
     * TextView or a subclass.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView levelText;

    /**
     * Filled from ID nick_text_view and cast to NickTextView.
     */
    @NonNull
    public final NickTextView nickTextView;

    /**
     * Filled from ID status_text_4.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Filled from ID text_two_4.
     */
    @NonNull
    public final TextView tagText;

    /**
     * Filled from ID fifth_text.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Filled from ID tv_hatCountDownTime.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from ID grid_recycler_view; it is the second-to-last lookup in the nested chain.
     */
    @NonNull
    public final RecyclerView gridRecyclerView;

    /**
     * Filled from ID status_icon and cast to AppCompatImageView. It is the last view checked
     * inside the nested chain.
     */
    @NonNull
    public final AppCompatImageView coverImage;

    /**
     * This field and the ones after it use the fully qualified android.widget classes, the same
     * classes as the imported TextView, ImageView and LinearLayout. bind checks them with
     * standalone throws instead of the nested chain.
     */
    @NonNull
    public final android.widget.TextView tvLike;

    @NonNull
    public final android.widget.TextView tvShare;

    @NonNull
    public final android.widget.TextView tvComment;

    @NonNull
    public final android.widget.TextView tvAt;

    @NonNull
    public final android.widget.TextView tvSend;

    @NonNull
    public final android.widget.TextView tvTopic;

    @NonNull
    public final android.widget.TextView tvAudioDuration;

    @NonNull
    public final android.widget.ImageView ivGender;

    @NonNull
    public final android.widget.ImageView ivUserLevel;

    @NonNull
    public final android.widget.ImageView ivCharmLevel;

    @NonNull
    public final android.widget.ImageView ivTop;

    @NonNull
    public final android.widget.ImageView ivPlayVoice;

    /**
     * Kept under the name as it stands, matching the resource ID ivAudioNomal that bind looks up.
     */
    @NonNull
    public final android.widget.ImageView ivAudioNomal;

    @NonNull
    public final android.widget.ImageView ivGo;

    @NonNull
    public final android.widget.ImageView vipIconIv;

    @NonNull
    public final android.widget.ImageView btnHideKeyboard;

    /**
     * The last value bind fetches and the last constructor argument.
     */
    @NonNull
    public final android.widget.LinearLayout layoutAudio;

    /**
     * Private, so instances come only from bind, which has already rejected every null. Many
     * parameters share a type, with over a dozen TextView and ImageView parameters. The order here
     * must therefore match the argument list at the return in bind exactly. A swap still compiles
     * and silently wires fields to the wrong views.
     */
    private LayoutZonedetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull TextView badgeText, @NonNull RoundedImageView avatarImage, @NonNull CertIconView certIcon, @NonNull PreventScrollTextView contentText, @NonNull CoordinatorLayout coordinator, @NonNull SelectionEditText editText, @NonNull View dividerView, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout headerInnerLayout, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull ImageView iconSix, @NonNull ConstraintLayout layout, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout lin, @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ItemHomeLiveRoomHotBinding hotRoomContainer, @NonNull AppToolBar toolBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView countText, @NonNull TextView fansText, @NonNull TextView followText, @NonNull TextView levelText, @NonNull NickTextView nickTextView, @NonNull TextView statusText, @NonNull TextView tagText, @NonNull TextView timeText, @NonNull TextView titleText, @NonNull RecyclerView gridRecyclerView, @NonNull AppCompatImageView coverImage, @NonNull android.widget.TextView tvLike, @NonNull android.widget.TextView tvShare, @NonNull android.widget.TextView tvComment, @NonNull android.widget.TextView tvAt, @NonNull android.widget.TextView tvSend, @NonNull android.widget.TextView tvTopic, @NonNull android.widget.TextView tvAudioDuration, @NonNull android.widget.ImageView ivGender, @NonNull android.widget.ImageView ivUserLevel, @NonNull android.widget.ImageView ivCharmLevel, @NonNull android.widget.ImageView ivTop, @NonNull android.widget.ImageView ivPlayVoice, @NonNull android.widget.ImageView ivAudioNomal, @NonNull android.widget.ImageView ivGo, @NonNull android.widget.ImageView vipIconIv, @NonNull android.widget.ImageView btnHideKeyboard, @NonNull android.widget.LinearLayout layoutAudio) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.badgeText = badgeText;
        this.avatarImage = avatarImage;
        this.certIcon = certIcon;
        this.contentText = contentText;
        this.coordinator = coordinator;
        this.editText = editText;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.headerInnerLayout = headerInnerLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.layout = layout;
        this.rootLayout = rootLayout;
        this.lin = lin;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.refreshLayout = refreshLayout;
        this.hotRoomContainer = hotRoomContainer;
        this.toolBar = toolBar;
        this.collapsingToolbar = collapsingToolbar;
        this.countText = countText;
        this.fansText = fansText;
        this.followText = followText;
        this.levelText = levelText;
        this.nickTextView = nickTextView;
        this.statusText = statusText;
        this.tagText = tagText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.gridRecyclerView = gridRecyclerView;
        this.coverImage = coverImage;
        this.tvLike = tvLike;
        this.tvShare = tvShare;
        this.tvComment = tvComment;
        this.tvAt = tvAt;
        this.tvSend = tvSend;
        this.tvTopic = tvTopic;
        this.tvAudioDuration = tvAudioDuration;
        this.ivGender = ivGender;
        this.ivUserLevel = ivUserLevel;
        this.ivCharmLevel = ivCharmLevel;
        this.ivTop = ivTop;
        this.ivPlayVoice = ivPlayVoice;
        this.ivAudioNomal = ivAudioNomal;
        this.ivGo = ivGo;
        this.vipIconIv = vipIconIv;
        this.btnHideKeyboard = btnHideKeyboard;
        this.layoutAudio = layoutAudio;
    }

    /**
     * Walks the required IDs in a fixed order, each lookup guarded by an if nested inside the
     * previous one. A null anywhere in the nested part drops control past all the closing braces
     * to the single throw at the end. Later views use standalone checks that throw in place.
     */
    @NonNull
    public static LayoutZonedetailsBinding bind(@NonNull View rootView) {
        // id is reassigned before every nested lookup, so it always names the view being checked.
        // The final throw reads it to report which view was missing.
        int id = R.id.app_bar;
        // findChildViewById searches beneath the root, and the root itself is not among the
        // matches. rootLayout is therefore taken by a cast further down instead of a lookup.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.badge_text;
            // The cast applies to whatever view carries the ID. A view of another class there
            // throws ClassCastException instead of the missing-view error.
            TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeText != null) {
                id = R.id.avatar_image;
                RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = R.id.cert_icon;
                    CertIconView certIcon = (CertIconView) ViewBindings.findChildViewById(rootView, id);
                    if (certIcon != null) {
                        id = R.id.content_text;
                        PreventScrollTextView contentText = (PreventScrollTextView) ViewBindings.findChildViewById(rootView, id);
                        if (contentText != null) {
                            id = R.id.coordinator;
                            CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                            if (coordinator != null) {
                                id = R.id.edit_text;
                                SelectionEditText editText = (SelectionEditText) ViewBindings.findChildViewById(rootView, id);
                                if (editText != null) {
                                    id = R.id.divider_7;
                                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerView != null) {
                                        id = R.id.layout_one_2;
                                        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (headerLayout != null) {
                                            id = R.id.header_inner_layout;
                                            ConstraintLayout headerInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (headerInnerLayout != null) {
                                                id = R.id.icon_one;
                                                ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (iconOne != null) {
                                                    id = R.id.icon_two;
                                                    ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (iconTwo != null) {
                                                        id = R.id.icon_three;
                                                        ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (iconThree != null) {
                                                            id = R.id.icon_four;
                                                            ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (iconFour != null) {
                                                                id = R.id.icon_five;
                                                                ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (iconFive != null) {
                                                                    id = R.id.icon_six;
                                                                    ImageView iconSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (iconSix != null) {
                                                                        id = R.id.layout;
                                                                        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (layout != null) {
                                                                            // There is no lookup and no null check here: the
                                                                            // root is cast directly, so bind needs a
                                                                            // ConstraintLayout root. This step leaves id
                                                                            // unchanged, so a failure in the next lookup still
                                                                            // reports lin correctly.
                                                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                            id = R.id.lin;
                                                                            LinearLayout lin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (lin != null) {
                                                                                id = R.id.recycler_view_5;
                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (recyclerView != null) {
                                                                                    id = R.id.second_recycler_view;
                                                                                    RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (secondRecyclerView != null) {
                                                                                        id = R.id.refresh_layout_6;
                                                                                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (refreshLayout != null) {
                                                                                            id = R.id.hot_room_container;
                                                                                            // Found as a plain View first, so the same null
                                                                                            // check and error path apply before it is wrapped.
                                                                                            View hotRoomView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (hotRoomView != null) {
                                                                                                // The nested layout is bound here, in the middle of
                                                                                                // the chain. If ItemHomeLiveRoomHotBinding.bind
                                                                                                // throws, that exception leaves this method as is,
                                                                                                // and the views after it are never looked up.
                                                                                                ItemHomeLiveRoomHotBinding hotRoomContainer = ItemHomeLiveRoomHotBinding.bind(hotRoomView);
                                                                                                id = R.id.tool_bar_3;
                                                                                                AppToolBar toolBar = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                // From here the nested ifs keep one indentation
                                                                                                // level, but each still guards everything after it,
                                                                                                // up to the braces before the final throw.
                                                                                                if (toolBar != null) {
                                                                                                id = R.id.collapsing_toolbar;
                                                                                                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (collapsingToolbar != null) {
                                                                                                id = R.id.close_icon;
                                                                                                TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (countText != null) {
                                                                                                id = R.id.fans_text;
                                                                                                TextView fansText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (fansText != null) {
                                                                                                id = R.id.follow_text;
                                                                                                TextView followText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (followText != null) {
                                                                                                id = R.id.level_text;
                                                                                                TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (levelText != null) {
                                                                                                id = R.id.nick_text_view;
                                                                                                NickTextView nickTextView = (NickTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (nickTextView != null) {
                                                                                                id = R.id.status_text_4;
                                                                                                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (statusText != null) {
                                                                                                id = R.id.text_two_4;
                                                                                                TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tagText != null) {
                                                                                                id = R.id.fifth_text;
                                                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (timeText != null) {
                                                                                                id = R.id.tv_hatCountDownTime;
                                                                                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (titleText != null) {
                                                                                                id = R.id.grid_recycler_view;
                                                                                                RecyclerView gridRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (gridRecyclerView != null) {
                                                                                                id = R.id.status_icon;
                                                                                                // A failure at this lookup still reports through id
                                                                                                // at the end of the method, like every check before
                                                                                                // it.
                                                                                                AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (coverImage != null) {
                                                                                                // From here on, each view is checked and thrown for
                                                                                                // on the spot. id is no longer updated, and the
                                                                                                // message carries the field name as a fixed string
                                                                                                // rather than a resource name looked up at runtime.
                                                                                                // The generic return of findChildViewById supplies
                                                                                                // the declared type, so no explicit cast appears.
                                                                                                android.widget.TextView tvLike = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.tvLike);
                                                                                                if (tvLike == null) throw new NullPointerException("Missing required view with ID: tvLike");
                                                                                                android.widget.TextView tvShare = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.tvShare);
                                                                                                if (tvShare == null) throw new NullPointerException("Missing required view with ID: tvShare");
                                                                                                android.widget.TextView tvComment = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.tvComment);
                                                                                                if (tvComment == null) throw new NullPointerException("Missing required view with ID: tvComment");
                                                                                                android.widget.TextView tvAt = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.tvAt);
                                                                                                if (tvAt == null) throw new NullPointerException("Missing required view with ID: tvAt");
                                                                                                android.widget.TextView tvSend = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.tvSend);
                                                                                                if (tvSend == null) throw new NullPointerException("Missing required view with ID: tvSend");
                                                                                                android.widget.TextView tvTopic = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.tvTopic);
                                                                                                if (tvTopic == null) throw new NullPointerException("Missing required view with ID: tvTopic");
                                                                                                android.widget.TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.tvAudioDuration);
                                                                                                if (tvAudioDuration == null) throw new NullPointerException("Missing required view with ID: tvAudioDuration");
                                                                                                // The ImageViews follow the text views in the same
                                                                                                // throw-on-miss form. The order of these checks
                                                                                                // decides which missing view is reported when
                                                                                                // several are absent.
                                                                                                android.widget.ImageView ivGender = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.ivGender);
                                                                                                if (ivGender == null) throw new NullPointerException("Missing required view with ID: ivGender");
                                                                                                android.widget.ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.ivUserLevel);
                                                                                                if (ivUserLevel == null) throw new NullPointerException("Missing required view with ID: ivUserLevel");
                                                                                                android.widget.ImageView ivCharmLevel = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.ivCharmLevel);
                                                                                                if (ivCharmLevel == null) throw new NullPointerException("Missing required view with ID: ivCharmLevel");
                                                                                                android.widget.ImageView ivTop = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.ivTop);
                                                                                                if (ivTop == null) throw new NullPointerException("Missing required view with ID: ivTop");
                                                                                                android.widget.ImageView ivPlayVoice = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.ivPlayVoice);
                                                                                                if (ivPlayVoice == null) throw new NullPointerException("Missing required view with ID: ivPlayVoice");
                                                                                                android.widget.ImageView ivAudioNomal = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.ivAudioNomal);
                                                                                                if (ivAudioNomal == null) throw new NullPointerException("Missing required view with ID: ivAudioNomal");
                                                                                                android.widget.ImageView ivGo = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.ivGo);
                                                                                                if (ivGo == null) throw new NullPointerException("Missing required view with ID: ivGo");
                                                                                                android.widget.ImageView vipIconIv = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.vipIconIv);
                                                                                                if (vipIconIv == null) throw new NullPointerException("Missing required view with ID: vipIconIv");
                                                                                                android.widget.ImageView btnHideKeyboard = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.btnHideKeyboard);
                                                                                                if (btnHideKeyboard == null) throw new NullPointerException("Missing required view with ID: btnHideKeyboard");
                                                                                                // The last check before construction; every lookup
                                                                                                // above has succeeded by this point.
                                                                                                android.widget.LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, com.sysaza.mobile.R.id.layoutAudio);
                                                                                                if (layoutAudio == null) throw new NullPointerException("Missing required view with ID: layoutAudio");
                                                                                                // rootLayout is passed twice: once as the private
                                                                                                // rootView and once as the public rootLayout field.
                                                                                                // Every argument must line up with the constructor's
                                                                                                // parameter order.
                                                                                                return new LayoutZonedetailsBinding(rootLayout, appBar, badgeText, avatarImage, certIcon, contentText, coordinator, editText, dividerView, headerLayout, headerInnerLayout, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, layout, rootLayout, lin, recyclerView, secondRecyclerView, refreshLayout, hotRoomContainer, toolBar, collapsingToolbar, countText, fansText, followText, levelText, nickTextView, statusText, tagText, timeText, titleText, gridRecyclerView, coverImage, tvLike, tvShare, tvComment, tvAt, tvSend, tvTopic, tvAudioDuration, ivGender, ivUserLevel, ivCharmLevel, ivTop, ivPlayVoice, ivAudioNomal, ivGo, vipIconIv, btnHideKeyboard, layoutAudio);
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
        // Reached only when one of the nested null checks fails. getResourceName turns the stored
        // id into its package:type/entry form. For example, a missing icon_three, with id set to
        // R.id.icon_three just before its lookup, gives a message ending in id/icon_three. The
        // tvLike-onward checks never reach here, because they throw on their own.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutZonedetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutZonedetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params suited to
        // that parent, while attachment is left to the next step.
        View rootView = inflater.inflate(R.layout.layout_zonedetails, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null. Attachment
            // happens before bind, so a missing view still throws after the tree has already been
            // added to the parent.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, the same object as the public rootLayout field.
        return rootView;
    }
}
