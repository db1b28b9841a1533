/*
 * Binds layout_bosom_friend_room_share, a LinearLayout root with nine required children: two
 * images (ivClose and ivScreenshot), a RecyclerView and six TextViews. bind resolves them all in
 * one pass, and the class exposes them as final fields with no other state. Both inflate overloads
 * end in bind. A layout missing any of the nine IDs therefore fails when it is inflated, not on
 * first use of a field.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class LayoutBosomFriendRoomShareBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvCancel;
    public final ImageView ivScreenshot;
    public final RecyclerView recyclerView;
    public final TextView tvPrivateMsg;
    public final TextView tvWechat;
    public final TextView tvMoments;
    public final TextView tvSave;
    public final TextView tvDynamic;

    private LayoutBosomFriendRoomShareBinding(LinearLayout rootView, ImageView ivClose, TextView tvCancel, ImageView ivScreenshot, RecyclerView recyclerView, TextView tvPrivateMsg, TextView tvWechat, TextView tvMoments, TextView tvSave, TextView tvDynamic) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.ivScreenshot = ivScreenshot;
        this.recyclerView = recyclerView;
        this.tvPrivateMsg = tvPrivateMsg;
        this.tvWechat = tvWechat;
        this.tvMoments = tvMoments;
        this.tvSave = tvSave;
        this.tvDynamic = tvDynamic;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendRoomShareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is passed to the inflater only so the root gets matching layout params. Attaching
     * is a separate addView, which needs a non-null viewGroup when z is true.
     */
    public static LayoutBosomFriendRoomShareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_room_share, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendRoomShareBinding bind(View view) {
        // The lookups are independent searches from the root, so their order does not matter. If
        // two descendants share an ID, the one reached first in child order wins.
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.ivClose);
        TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tvCancel);
        ImageView ivScreenshot = ViewBindings.findChildViewById(view, R.id.ivScreenshot);
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        TextView tvPrivateMsg = ViewBindings.findChildViewById(view, R.id.tvPrivateMsg);
        TextView tvWechat = ViewBindings.findChildViewById(view, R.id.tvWechat);
        TextView tvMoments = ViewBindings.findChildViewById(view, R.id.tvMoments);
        TextView tvSave = ViewBindings.findChildViewById(view, R.id.tvSave);
        TextView tvDynamic = ViewBindings.findChildViewById(view, R.id.tvDynamic);
        // A single check covers all nine lookups. The exception names the layout resource, not the
        // particular missing child.
        if (ivClose == null || tvCancel == null || ivScreenshot == null || recyclerView == null || tvPrivateMsg == null || tvWechat == null || tvMoments == null || tvSave == null || tvDynamic == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_room_share");
        }
        return new LayoutBosomFriendRoomShareBinding((LinearLayout) view, ivClose, tvCancel, ivScreenshot, recyclerView, tvPrivateMsg, tvWechat, tvMoments, tvSave, tvDynamic);
    }
}
