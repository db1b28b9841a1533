/*
 * Binds layout_bosom_friend_room_finished_dialog, keeping its LinearLayout root and the tvConfirm
 * TextView. It has the same shape as the late-check dialog binding. It differs only in the layout
 * resource it inflates and the resource name it reports when tvConfirm is missing.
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

public final class LayoutBosomFriendRoomFinishedDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvConfirm;

    private LayoutBosomFriendRoomFinishedDialogBinding(LinearLayout rootView, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendRoomFinishedDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches the root itself. It is added to viewGroup only when z is true, and
     * viewGroup must then be non-null.
     */
    public static LayoutBosomFriendRoomFinishedDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_room_finished_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendRoomFinishedDialogBinding bind(View view) {
        TextView tvConfirm = ViewBindings.findChildViewById(view, R.id.tvConfirm);
        if (tvConfirm == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_room_finished_dialog");
        }
        // The cast throws ClassCastException if the bound view's root is not a LinearLayout.
        return new LayoutBosomFriendRoomFinishedDialogBinding((LinearLayout) view, tvConfirm);
    }
}
