/*
 * Binds a ConstraintLayout row to twenty-five child views, each found by resource id and kept in a
 * public final field that callers fill with data. inflate builds the tree from
 * item_guild_group_top and hands the root to bind, and bind can also be called directly on a tree
 * that already exists. bind looks the children up in a fixed order and stops at the first absent
 * one. It turns that id into a resource name for the thrown NullPointerException, so an instance
 * exists only when every child was found. Nothing changes after construction: every field is
 * final, and getRoot returns the root given to bind.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.view.ScrollTextView;

public final class ItemGuildGroupTopBinding implements ViewBinding {
    /**
     * Root of the row and the value getRoot returns; bind casts the passed view to
     * ConstraintLayout, so a root of any other type fails with a ClassCastException before the
     * constructor runs.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the icon_image child. Several fields here are read from ids with unrelated
     * names, such as medalIcon from badge_image and rankText from fifth_text_view, so bind is the
     * place to check which id feeds which field.
     */
    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView descText;

    /**
     * A ConstraintLayout Group from detail_group_2; it draws nothing itself, and its visibility is
     * applied to the views it references.
     */
    @NonNull
    public final Group detailGroup;

    @NonNull
    public final TextView footerText;

    /**
     * RoundedImageView from the makeramen library, found under rounded_image; the lookup is
     * generic, so the view in the layout must be of this type for the assignment to hold.
     */
    @NonNull
    public final RoundedImageView groupAvatar;

    @NonNull
    public final ImageView guildIcon;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView medalIcon;

    @NonNull
    public final TextView memberCountText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView noticeIcon;

    @NonNull
    public final TextView noticeLabelText;

    @NonNull
    public final RoundedImageView ownerAvatar;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final ScrollTextView scrollNoticeText;

    /**
     * Typed as plain View, so any widget under the spline id satisfies the lookup.
     */
    @NonNull
    public final View spline;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * a null check there. The parameter order differs from the field declaration order, so match
     * arguments by name when adding a view.
     */
    private ItemGuildGroupTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeIcon,
            @NonNull RoundedImageView groupAvatar, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView guildIcon, @NonNull TextView countText, @NonNull TextView descText,
            @NonNull ImageView medalIcon, @NonNull Group detailGroup, @NonNull TextView footerText,
            @NonNull TextView hintText, @NonNull RoundedImageView ownerAvatar, @NonNull ImageView noticeIcon,
            @NonNull TextView noticeLabelText, @NonNull ScrollTextView scrollNoticeText,
            @NonNull ImageView rankIcon, @NonNull TextView rankText, @NonNull TextView memberCountText,
            @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView statusText,
            @NonNull TextView subtitleText, @NonNull TextView tagText, @NonNull View spline,
            @NonNull TextView timeText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.groupAvatar = groupAvatar;
        this.contentLayout = contentLayout;
        this.guildIcon = guildIcon;
        this.countText = countText;
        this.descText = descText;
        this.medalIcon = medalIcon;
        this.detailGroup = detailGroup;
        this.footerText = footerText;
        this.hintText = hintText;
        this.ownerAvatar = ownerAvatar;
        this.noticeIcon = noticeIcon;
        this.noticeLabelText = noticeLabelText;
        this.scrollNoticeText = scrollNoticeText;
        this.rankIcon = rankIcon;
        this.rankText = rankText;
        this.memberCountText = memberCountText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.spline = spline;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root
     * by hand when attachToParent is true. That step calls parent.addView, so a null parent must
     * come with attachToParent false.
     */
    @NonNull
    public static ItemGuildGroupTopBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guild_group_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw here, after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a container until
     * whoever adds it supplies them.
     */
    @NonNull
    public static ItemGuildGroupTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuildGroupTopBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw. id
        // is reassigned before each lookup, so at the break it holds the failed id. For example,
        // if icon_image and rounded_image resolve but content_layout_5 does not, id equals
        // R.id.content_layout_5 and the message names that entry.
        missingId: {
            id = R.id.icon_image;
            // findChildViewById searches the views below rootView and yields null when none has
            // the id, which is the case every check below catches.
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.rounded_image;
            RoundedImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            id = R.id.content_layout_5;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.guild_icon;
            ImageView guildIcon = ViewBindings.findChildViewById(rootView, id);
            if (guildIcon == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
            if (medalIcon == null) {
                break missingId;
            }

            id = R.id.detail_group_2;
            // A Group is looked up like any child view, so detail_group_2 must sit in the same
            // tree under rootView.
            Group detailGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailGroup == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.hint_text_2;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.owner_avatar;
            RoundedImageView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ownerAvatar == null) {
                break missingId;
            }

            id = R.id.notice_icon;
            ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
            if (noticeIcon == null) {
                break missingId;
            }

            id = R.id.notice_label_text;
            TextView noticeLabelText = ViewBindings.findChildViewById(rootView, id);
            if (noticeLabelText == null) {
                break missingId;
            }

            id = R.id.scroll_notice_text;
            ScrollTextView scrollNoticeText = ViewBindings.findChildViewById(rootView, id);
            if (scrollNoticeText == null) {
                break missingId;
            }

            id = R.id.rank_icon;
            ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
            if (rankIcon == null) {
                break missingId;
            }

            id = R.id.fifth_text_view;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
            if (memberCountText == null) {
                break missingId;
            }

            id = R.id.name_text_5;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.status_text_2;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.subtitle_text_4;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tag_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.spline;
            View spline = ViewBindings.findChildViewById(rootView, id);
            if (spline == null) {
                break missingId;
            }

            id = R.id.text_view_2;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.title_text_15;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups returned views; the arguments follow the
            // constructor's order, not the field order.
            return new ItemGuildGroupTopBinding((ConstraintLayout) rootView, badgeIcon, groupAvatar,
                    contentLayout, guildIcon, countText, descText, medalIcon, detailGroup, footerText,
                    hintText, ownerAvatar, noticeIcon, noticeLabelText, scrollNoticeText, rankIcon, rankText,
                    memberCountText, nameText, priceText, statusText, subtitleText, tagText, spline,
                    timeText, titleText);
        }
        // getResourceName gives the package:type/entry form, so the message shows a readable id
        // name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block, and a layout that lacks a view
        // fails as soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
