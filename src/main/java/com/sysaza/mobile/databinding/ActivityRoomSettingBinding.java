/*
 * Binds the room settings layout, R.layout.activity_room_setting, whose root is a LinearLayout.
 * The inflate overloads inflate it and pass the root to bind, which fills twenty-two fields:
 * twenty-one from child lookups and one, avatarRow, from the root itself. The first fifteen
 * lookups break to a shared error path on failure, and the last six throw directly. Both paths
 * produce the same message built from the missing view's resource name. Several fields do not
 * match their ids, so the lookup lines, not the field names, show which layout view each field
 * holds.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActivityRoomSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Read from R.id.content_layout_3.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Not looked up: bind stores the root here, so it is the same object as getRoot.
     */
    @NonNull
    public final LinearLayout avatarRow;

    @NonNull
    public final AppCompatImageView arrowIcon;

    /**
     * Read from R.id.avatar_icon.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView nicknameLabel;

    /**
     * Read from R.id.dialog_input_pwd_title_tv.
     */
    @NonNull
    public final AppCompatEditText nicknameInput;

    @NonNull
    public final TextView announcementLabel;

    @NonNull
    public final EditText announcementInput;

    @NonNull
    public final TextView passwordLabel;

    @NonNull
    public final TextView tagLabel;

    @NonNull
    public final LinearLayout passwordRow;

    @NonNull
    public final TextView passwordText;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final AppToolBar toolBar;

    @NonNull
    public final TextView footerText;

    /**
     * Read from R.id.title_text, while titleText above comes from R.id.title_text_4.
     */
    @NonNull
    public final LinearLayout rlRoomTip;

    /**
     * Read from R.id.id_room_managmenger.
     */
    @NonNull
    public final LinearLayout managerLayout;

    @NonNull
    public final LinearLayout blackLayout;

    /**
     * Read from R.id.avatar_layout.
     */
    @NonNull
    public final LinearLayout bgLayout;

    /**
     * Read from R.id.id_room_log.
     */
    @NonNull
    public final LinearLayout topicLayout;

    /**
     * Read from R.id.ll_contribute.
     */
    @NonNull
    public final LinearLayout roomhighqualityLayout;

    /**
     * Private so that only bind builds instances, after all twenty-one lookups have returned
     * views.
     */
    private ActivityRoomSettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull LinearLayout avatarRow,
            @NonNull AppCompatImageView arrowIcon,
            @NonNull RoundedImageView avatarImage,
            @NonNull TextView nicknameLabel,
            @NonNull AppCompatEditText nicknameInput,
            @NonNull TextView announcementLabel,
            @NonNull EditText announcementInput,
            @NonNull TextView passwordLabel,
            @NonNull TextView tagLabel,
            @NonNull LinearLayout passwordRow,
            @NonNull TextView passwordText,
            @NonNull SwitchButton switchButton,
            @NonNull AppToolBar toolBar,
            @NonNull TextView footerText, @NonNull LinearLayout rlRoomTip, @NonNull LinearLayout managerLayout, @NonNull LinearLayout blackLayout, @NonNull LinearLayout bgLayout, @NonNull LinearLayout topicLayout, @NonNull LinearLayout roomhighqualityLayout) {
        // The order of assignment has no effect: every field is final and is set exactly once
        // before the constructor returns.
        this.rlRoomTip = rlRoomTip;
        this.managerLayout = managerLayout;
        this.blackLayout = blackLayout;
        this.bgLayout = bgLayout;
        this.topicLayout = topicLayout;
        this.roomhighqualityLayout = roomhighqualityLayout;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.avatarRow = avatarRow;
        this.arrowIcon = arrowIcon;
        this.avatarImage = avatarImage;
        this.nicknameLabel = nicknameLabel;
        this.nicknameInput = nicknameInput;
        this.announcementLabel = announcementLabel;
        this.announcementInput = announcementInput;
        this.passwordLabel = passwordLabel;
        this.tagLabel = tagLabel;
        this.passwordRow = passwordRow;
        this.passwordText = passwordText;
        this.switchButton = switchButton;
        this.toolBar = toolBar;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the result is the layout root; when attachToParent is true the
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_room_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoomSettingBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the shared error path can name the view after a
        // break.
        int id;
        missingId: {
            id = R.id.content_layout_3;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.title_text_4;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This cast sits between lookups, so a non-LinearLayout root fails only after
            // content_layout_3 and title_text_4 were found.
            LinearLayout avatarRow = (LinearLayout) rootView;

            // From here each lookup sets id, then breaks on null; for example, if password_row is
            // missing, the ten lookups before it have passed, id is R.id.password_row, and the
            // message carries its resource name.
            id = R.id.arrow_icon;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.avatar_icon;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.nickname_label;
            TextView nicknameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nicknameLabel == null) {
                break missingId;
            }

            id = R.id.dialog_input_pwd_title_tv;
            AppCompatEditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
            if (nicknameInput == null) {
                break missingId;
            }

            id = R.id.announcement_label;
            TextView announcementLabel = ViewBindings.findChildViewById(rootView, id);
            if (announcementLabel == null) {
                break missingId;
            }

            id = R.id.announcement_input;
            EditText announcementInput = ViewBindings.findChildViewById(rootView, id);
            if (announcementInput == null) {
                break missingId;
            }

            id = R.id.password_label;
            TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
            if (passwordLabel == null) {
                break missingId;
            }

            id = R.id.tag_label;
            TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
            if (tagLabel == null) {
                break missingId;
            }

            id = R.id.password_row;
            LinearLayout passwordRow = ViewBindings.findChildViewById(rootView, id);
            if (passwordRow == null) {
                break missingId;
            }

            id = R.id.password_text;
            TextView passwordText = ViewBindings.findChildViewById(rootView, id);
            if (passwordText == null) {
                break missingId;
            }

            id = R.id.switch_button;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.footer_text_4;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // These last six lookups throw inline instead of breaking; since id is set first, the
            // message matches the one from the shared path.
            id = R.id.title_text;
            LinearLayout rlRoomTip = ViewBindings.findChildViewById(rootView, id);
            if (rlRoomTip == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.id_room_managmenger;
            LinearLayout managerLayout = ViewBindings.findChildViewById(rootView, id);
            if (managerLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.black_list;
            LinearLayout blackLayout = ViewBindings.findChildViewById(rootView, id);
            if (blackLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.avatar_layout;
            LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.id_room_log;
            LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.ll_contribute;
            LinearLayout roomhighqualityLayout = ViewBindings.findChildViewById(rootView, id);
            if (roomhighqualityLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            // The root is passed twice, as rootView and as avatarRow.
            return new ActivityRoomSettingBinding((LinearLayout) rootView, contentLayout, titleText,
                    avatarRow, arrowIcon, avatarImage, nicknameLabel, nicknameInput, announcementLabel,
                    announcementInput, passwordLabel, tagLabel, passwordRow, passwordText, switchButton,
                    toolBar, footerText, rlRoomTip, managerLayout, blackLayout, bgLayout, topicLayout, roomhighqualityLayout);
        }
        // Reached only by a break from the first fifteen lookups; the inline throws above never
        // get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
