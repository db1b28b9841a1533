/*
 * Binds layout_bosom_friend_name_edit, holding its LinearLayout root plus an EditText, etName, and
 * a TextView, tvConfirm. It follows the same path as the other holders: inflate, attach to the
 * parent if asked, then bind resolves both children once.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class LayoutBosomFriendNameEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etName;
    public final TextView tvConfirm;

    private LayoutBosomFriendNameEditBinding(LinearLayout rootView, EditText etName, TextView tvConfirm) {
        this.rootView = rootView;
        this.etName = etName;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBosomFriendNameEditBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with false lets its LayoutParams type size the root without attaching it.
     * If z is true and viewGroup is null, addView throws NullPointerException.
     */
    public static LayoutBosomFriendNameEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_bosom_friend_name_edit, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBosomFriendNameEditBinding bind(View view) {
        // findChildViewById searches only the root's children and their descendants, never the
        // root itself. An etName ID placed on the root would therefore count as missing.
        EditText etName = ViewBindings.findChildViewById(view, R.id.etName);
        TextView tvConfirm = ViewBindings.findChildViewById(view, R.id.tvConfirm);
        if (etName == null || tvConfirm == null) {
            throw new NullPointerException("Missing required view in layout_bosom_friend_name_edit");
        }
        return new LayoutBosomFriendNameEditBinding((LinearLayout) view, etName, tvConfirm);
    }
}
