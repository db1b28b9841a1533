/*
 * Binds a layout with a LinearLayout root and one RecyclerView child, bosomFriendRv. bind performs
 * a single lookup and, if it fails, throws with a message that names only the layout, not the id.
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

public final class LayoutBosomFriendHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView bosomFriendRv;

    private LayoutBosomFriendHomeBinding(LinearLayout rootView, RecyclerView bosomFriendRv) {
        this.rootView = rootView;
        this.bosomFriendRv = bosomFriendRv;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z means attach to the parent, so viewGroup must be non-null when z is true; the inflater
     * itself is told not to attach.
     */
    public static LayoutBosomFriendHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendHomeBinding bind(View view) {
        // A null here means the layout has no bosomFriendRv below the root; the exception then
        // names the layout rather than the id.
        RecyclerView bosomFriendRv = ViewBindings.findChildViewById(view, R.id.bosomFriendRv);
        if (bosomFriendRv == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_home");
        }
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        return new LayoutBosomFriendHomeBinding((LinearLayout) view, bosomFriendRv);
    }
}
