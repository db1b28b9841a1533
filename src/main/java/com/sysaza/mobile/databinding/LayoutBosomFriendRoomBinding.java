/*
 * Binds layout_bosom_friend_room, a LinearLayout root whose only required child is a RecyclerView.
 * inflate creates the tree, attaches it when asked, and passes it to bind, which looks the
 * RecyclerView up once and stores it.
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

public final class LayoutBosomFriendRoomBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private LayoutBosomFriendRoomBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendRoomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z false the result is detached, and the caller must add getRoot() to a container
     * itself. With z true, viewGroup must not be null.
     */
    public static LayoutBosomFriendRoomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_room, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendRoomBinding bind(View view) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        // Thrown when no descendant has R.id.recyclerView. It is also thrown when the given view
        // is not a ViewGroup at all, because the lookup then returns null.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_room");
        }
        return new LayoutBosomFriendRoomBinding((LinearLayout) view, recyclerView);
    }
}
