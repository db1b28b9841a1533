/*
 * Binds a layout with a LinearLayout root holding a close icon, a RecyclerView and a confirm text.
 * bind performs all three lookups before checking any result, and builds the binding only when all
 * of them are non-null.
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

public final class LayoutBosomFriendInviteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivClose;
    public final RecyclerView recyclerView;
    public final TextView tvConfirm;

    private LayoutBosomFriendInviteBinding(LinearLayout rootView, ImageView ivClose, RecyclerView recyclerView, TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendInviteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false; when z is true the view is added to viewGroup, which
     * must then be non-null.
     */
    public static LayoutBosomFriendInviteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_invite, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendInviteBinding bind(View view) {
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.ivClose);
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        TextView tvConfirm = ViewBindings.findChildViewById(view, R.id.tvConfirm);
        // Because all three lookups finish before this single check, a failure does not say which
        // view was missing. For example, a layout lacking only tvConfirm gives the same message as
        // one lacking all three.
        if (ivClose == null || recyclerView == null || tvConfirm == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_invite");
        }
        // The cast requires a LinearLayout root; any other root type throws ClassCastException.
        return new LayoutBosomFriendInviteBinding((LinearLayout) view, ivClose, recyclerView, tvConfirm);
    }
}
