/*
 * Gives typed access to the fragment_audio_room layout. It covers custom room widgets such as the
 * bottom, message, gift, mic, countdown and welcome views, plus two Banners, SVGA, AnimView and
 * danmaku players, and assorted icons and labels. inflate inflates the layout without attaching,
 * optionally adds it to the parent, and passes the view to bind. bind resolves each child by ID in
 * a fixed order and takes the root itself as overlayLayout. It constructs the binding only when
 * every lookup returns a view; the first absent ID ends the sequence and is reported in a
 * NullPointerException. All fields are final and set once by the private constructor.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.game.bosom.BosomFriendUpMic;
import com.sysaza.mobile.ui.room.game.countdown.RoomHatCountDownView;
import com.sysaza.mobile.ui.room.game.timetravel.CeremonyView;
import com.sysaza.mobile.ui.room.main.widget.AudioBottomView;
import com.sysaza.mobile.ui.room.main.widget.ComeMsgView;
import com.sysaza.mobile.ui.room.main.widget.VIP5WelcomeView;
import com.sysaza.mobile.ui.room.main.widget.gift.GiftFullScreenView;
import com.sysaza.mobile.ui.room.main.widget.gift.SmallGiftView;
import com.sysaza.mobile.ui.room.main.widget.mic.AudioMicroView;
import com.sysaza.mobile.ui.room.main.widget.msg.MessageView;
import com.sysaza.mobile.view.shimmer.NickTextView;
import com.tencent.qgame.animplayer.AnimView;
import com.youth.banner.Banner;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class FragmentAudioRoomBinding implements ViewBinding {
    /**
     * Holds the same instance as overlayLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.first_rounded_image.
     */
    public final RoundedImageView firstRoundedImage;

    public final AudioBottomView bottomView;

    /**
     * Declared as plain View and filled from R.id.header_layout, so any view class under that ID
     * is accepted.
     */
    public final View placeholderView;

    public final ComeMsgView comeMsgView;

    /**
     * Set from the root in bind rather than by ID lookup, so it can never be the view reported as
     * missing.
     */
    public final ConstraintLayout overlayLayout;

    /**
     * Filled from R.id.avatar, not from an ID matching the field name.
     */
    public final RoundedImageView secondRoundedImage;

    public final GiftFullScreenView fullScreenGiftView;

    public final SmallGiftView smallGiftView;

    public final RoomHatCountDownView hatCountDownView;

    /**
     * Filled from R.id.bottom_banner; topBanner below comes from R.id.top_banner.
     */
    public final Banner bottomBanner;

    /**
     * Filled from R.id.ic_daily_check.
     */
    public final AppCompatImageView firstIcon;

    public final TextView firstLabel;

    /**
     * Filled from R.id.secondary_image.
     */
    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final TextView secondLabel;

    public final AppCompatImageView fourthIcon;

    public final AppCompatImageView fifthIcon;

    public final AppCompatImageView sixthIcon;

    /**
     * Filled from R.id.avatar_icon.
     */
    public final AppCompatImageView seventhIcon;

    public final AppCompatImageView eighthIcon;

    /**
     * Filled from R.id.content_layout_7. It is a nested ConstraintLayout distinct from the root.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Filled from R.id.ll_banner, whose view must therefore be a MessageView.
     */
    public final MessageView messageView;

    public final CeremonyView ceremonyView;

    public final AudioMicroView micView;

    public final SVGAImageView svgaImage;

    public final Banner topBanner;

    public final AnimView animView;

    public final DanmakuView danmakuView;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final NickTextView nickText;

    public final TextView sixthLabel;

    public final ShapeTextView shapeText;

    public final BosomFriendUpMic bosomMicView;

    public final VIP5WelcomeView vipWelcomeView;

    /**
     * Private, so instances come only from bind. It stores each argument unchanged without null
     * checks, relying on bind to have verified every view first.
     */
    private FragmentAudioRoomBinding(ConstraintLayout rootView,
            RoundedImageView firstRoundedImage, AudioBottomView bottomView,
            View placeholderView, ComeMsgView comeMsgView,
            ConstraintLayout overlayLayout, RoundedImageView secondRoundedImage,
            GiftFullScreenView fullScreenGiftView, SmallGiftView smallGiftView,
            RoomHatCountDownView hatCountDownView, Banner bottomBanner,
            AppCompatImageView firstIcon, TextView firstLabel,
            AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
            TextView secondLabel, AppCompatImageView fourthIcon,
            AppCompatImageView fifthIcon, AppCompatImageView sixthIcon,
            AppCompatImageView seventhIcon, AppCompatImageView eighthIcon,
            ConstraintLayout contentLayout, MessageView messageView,
            CeremonyView ceremonyView, AudioMicroView micView,
            SVGAImageView svgaImage, Banner topBanner,
            AnimView animView, DanmakuView danmakuView,
            TextView thirdLabel, TextView fourthLabel, TextView fifthLabel,
            NickTextView nickText, TextView sixthLabel,
            ShapeTextView shapeText, BosomFriendUpMic bosomMicView,
            VIP5WelcomeView vipWelcomeView) {
        this.rootView = rootView;
        this.firstRoundedImage = firstRoundedImage;
        this.bottomView = bottomView;
        this.placeholderView = placeholderView;
        this.comeMsgView = comeMsgView;
        this.overlayLayout = overlayLayout;
        this.secondRoundedImage = secondRoundedImage;
        this.fullScreenGiftView = fullScreenGiftView;
        this.smallGiftView = smallGiftView;
        this.hatCountDownView = hatCountDownView;
        this.bottomBanner = bottomBanner;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.secondLabel = secondLabel;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.contentLayout = contentLayout;
        this.messageView = messageView;
        this.ceremonyView = ceremonyView;
        this.micView = micView;
        this.svgaImage = svgaImage;
        this.topBanner = topBanner;
        this.animView = animView;
        this.danmakuView = danmakuView;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.nickText = nickText;
        this.sixthLabel = sixthLabel;
        this.shapeText = shapeText;
        this.bosomMicView = bosomMicView;
        this.vipWelcomeView = vipWelcomeView;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAudioRoomBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to build layout params for the
        // root. Attaching happens afterwards through addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_audio_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAudioRoomBinding bind(View rootView) {
        // id always carries the ID of the lookup in progress. Breaking out of the labelled block
        // skips the return and leaves id set, which is how the exception names the missing view.
        int id;
        missingId: {
            // Lookups proceed in a fixed order and stop at the first null. When several views are
            // missing, only the earliest one in this sequence is reported.
            id = R.id.first_rounded_image;
            RoundedImageView firstRoundedImage = ViewBindings.findChildViewById(rootView, id);
            if (firstRoundedImage == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            AudioBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.header_layout;
            // Typed as View, so this check tests only presence, never class.
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.come_msg_view;
            ComeMsgView comeMsgView = ViewBindings.findChildViewById(rootView, id);
            if (comeMsgView == null) {
                break missingId;
            }

            // The root view is bound both as root and as its own layout field
            ConstraintLayout overlayLayout = (ConstraintLayout) rootView;

            // The root cast above runs before this lookup. A root that is not a ConstraintLayout
            // therefore throws ClassCastException at that point, even if views further down are
            // also missing.
            id = R.id.avatar;
            RoundedImageView secondRoundedImage = ViewBindings.findChildViewById(rootView, id);
            if (secondRoundedImage == null) {
                break missingId;
            }

            id = R.id.full_screen_gift_view;
            GiftFullScreenView fullScreenGiftView = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenGiftView == null) {
                break missingId;
            }

            id = R.id.small_gift_view;
            SmallGiftView smallGiftView = ViewBindings.findChildViewById(rootView, id);
            if (smallGiftView == null) {
                break missingId;
            }

            id = R.id.hat_count_down_view;
            RoomHatCountDownView hatCountDownView = ViewBindings.findChildViewById(rootView, id);
            if (hatCountDownView == null) {
                break missingId;
            }

            id = R.id.bottom_banner;
            Banner bottomBanner = ViewBindings.findChildViewById(rootView, id);
            if (bottomBanner == null) {
                break missingId;
            }

            id = R.id.ic_daily_check;
            // Each typed local inserts an implicit cast, so the view under ic_daily_check must be
            // an AppCompatImageView or a subclass, or the assignment throws ClassCastException
            // instead of breaking out.
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.first_label;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondary_image;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.third_icon_2;
            AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.fourth_icon_3;
            AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = R.id.fifth_icon_3;
            AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            id = R.id.sixth_icon_2;
            AppCompatImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
            if (sixthIcon == null) {
                break missingId;
            }

            id = R.id.avatar_icon;
            AppCompatImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
            if (seventhIcon == null) {
                break missingId;
            }

            id = R.id.eighth_icon;
            AppCompatImageView eighthIcon = ViewBindings.findChildViewById(rootView, id);
            if (eighthIcon == null) {
                break missingId;
            }

            id = R.id.content_layout_7;
            // Found among the root's descendants by ID, unlike the root itself, which comes from
            // the cast above.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ll_banner;
            // A view of another class under R.id.ll_banner fails the implicit cast rather than
            // being treated as missing.
            MessageView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.ceremony_view_2;
            CeremonyView ceremonyView = ViewBindings.findChildViewById(rootView, id);
            if (ceremonyView == null) {
                break missingId;
            }

            id = R.id.mic_view;
            AudioMicroView micView = ViewBindings.findChildViewById(rootView, id);
            if (micView == null) {
                break missingId;
            }

            id = R.id.svga_image_2;
            SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) {
                break missingId;
            }

            id = R.id.top_banner;
            Banner topBanner = ViewBindings.findChildViewById(rootView, id);
            if (topBanner == null) {
                break missingId;
            }

            id = R.id.anim_view_3;
            AnimView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.danmaku_view;
            // Third-party views such as this DanmakuView and the AnimView above are checked like
            // any other: presence by the null test, class by the cast.
            DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
            if (danmakuView == null) {
                break missingId;
            }

            id = R.id.third_label;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.fourth_label;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.fifth_label;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = R.id.nick_text;
            // A view of a class other than NickTextView under R.id.nick_text fails the implicit
            // cast.
            NickTextView nickText = ViewBindings.findChildViewById(rootView, id);
            if (nickText == null) {
                break missingId;
            }

            id = R.id.sixth_label;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = R.id.shape_text;
            ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
            if (shapeText == null) {
                break missingId;
            }

            id = R.id.bosom_mic_view;
            BosomFriendUpMic bosomMicView = ViewBindings.findChildViewById(rootView, id);
            if (bosomMicView == null) {
                break missingId;
            }

            id = R.id.vip_welcome_view;
            // This is the last lookup. Getting past it means every view exists, and only then is
            // the binding constructed.
            VIP5WelcomeView vipWelcomeView = ViewBindings.findChildViewById(rootView, id);
            if (vipWelcomeView == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly. Many adjacent parameters share a
            // type (AppCompatImageView, TextView, Banner), so a swap would compile and bind the
            // wrong view.
            return new FragmentAudioRoomBinding(overlayLayout, firstRoundedImage, bottomView,
                    placeholderView, comeMsgView, overlayLayout, secondRoundedImage,
                    fullScreenGiftView, smallGiftView, hatCountDownView, bottomBanner,
                    firstIcon, firstLabel, secondIcon, thirdIcon, secondLabel,
                    fourthIcon, fifthIcon, sixthIcon, seventhIcon, eighthIcon,
                    contentLayout, messageView, ceremonyView, micView, svgaImage,
                    topBanner, animView, danmakuView, thirdLabel, fourthLabel,
                    fifthLabel, nickText, sixthLabel, shapeText, bosomMicView,
                    vipWelcomeView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        // This code runs only after a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
