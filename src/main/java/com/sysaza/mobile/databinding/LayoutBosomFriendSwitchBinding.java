/*
 * Binds layout_bosom_friend_switch, holding the LinearLayout root and one required RecyclerView.
 * It follows the same inflate-then-bind path as LayoutBosomFriendRoomBinding and differs only in
 * the layout resource.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class LayoutBosomFriendSwitchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private LayoutBosomFriendSwitchBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendSwitchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent supplies layout params only. The root is attached through addView when z is true,
     * and it is left detached otherwise.
     */
    public static LayoutBosomFriendSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_switch, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendSwitchBinding bind(View view) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_switch");
        }
        // The constructor is private, so bind is the only way to obtain an instance. The cast
        // requires the root to be a LinearLayout.
        return new LayoutBosomFriendSwitchBinding((LinearLayout) view, recyclerView);
    }
}
