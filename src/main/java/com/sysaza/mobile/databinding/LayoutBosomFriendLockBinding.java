/*
 * Binds layout_bosom_friend_lock, a LinearLayout root with three required TextViews: tvCancel,
 * tvConfirm and tvContent. inflate builds the tree, attaches it if asked, and hands it to bind.
 * bind resolves all three children before building the holder, whose fields never change
 * afterwards.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutBosomFriendLockBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;

    private LayoutBosomFriendLockBinding(LinearLayout rootView, TextView tvCancel, TextView tvConfirm, TextView tvContent) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendLockBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The one-argument overload lands here with a null parent and z false. The root then gets no
     * parent layout params and is not attached.
     */
    public static LayoutBosomFriendLockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_lock, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendLockBinding bind(View view) {
        TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tvCancel);
        TextView tvConfirm = ViewBindings.findChildViewById(view, R.id.tvConfirm);
        TextView tvContent = ViewBindings.findChildViewById(view, R.id.tvContent);
        // All three lookups run before this single check. A missing view therefore fails with one
        // message that names the layout but not which ID was absent.
        if (tvCancel == null || tvConfirm == null || tvContent == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_lock");
        }
        // The cast throws ClassCastException if the view given to bind has a root other than a
        // LinearLayout.
        return new LayoutBosomFriendLockBinding((LinearLayout) view, tvCancel, tvConfirm, tvContent);
    }
}
