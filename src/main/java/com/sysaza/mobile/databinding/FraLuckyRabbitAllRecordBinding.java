/*
 * Binds the fra_lucky_rabbit_all_record layout, whose root is a RecyclerViewInVp2. bind exposes
 * that single view both through getRoot and through recyclerView.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.RecyclerViewInVp2;

public final class FraLuckyRabbitAllRecordBinding implements ViewBinding {
    public final RecyclerViewInVp2 recyclerView;
    private final RecyclerViewInVp2 rootView;

    private FraLuckyRabbitAllRecordBinding(RecyclerViewInVp2 recyclerViewInVp2, RecyclerViewInVp2 recyclerViewInVp22) {
        this.rootView = recyclerViewInVp2;
        this.recyclerView = recyclerViewInVp22;
    }

    @Override
    public RecyclerViewInVp2 getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so viewGroup only provides layout parameters; the view is attached to
     * viewGroup afterwards when z is true, so viewGroup must then be non-null.
     */
    public static FraLuckyRabbitAllRecordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fra_lucky_rabbit_all_record, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view throws NullPointerException with the message rootView; a root of another type
     * throws ClassCastException. The one cast view fills both fields.
     */
    public static FraLuckyRabbitAllRecordBinding bind(View view) {
        if (view != null) {
            RecyclerViewInVp2 recyclerViewInVp2 = (RecyclerViewInVp2) view;
            return new FraLuckyRabbitAllRecordBinding(recyclerViewInVp2, recyclerViewInVp2);
        }
        throw new NullPointerException("rootView");
    }
}
