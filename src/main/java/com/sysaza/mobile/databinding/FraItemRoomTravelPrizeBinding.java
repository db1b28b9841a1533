/*
 * Binds the fra_item_room_travel_prize layout, whose root is a RecyclerView, exposing that single
 * view both as the root and as recyclerView.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sysaza.mobile.R;

public final class FraItemRoomTravelPrizeBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    private final RecyclerView rootView;

    private FraItemRoomTravelPrizeBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.recyclerView = recyclerView2;
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached, then adds the view to viewGroup only when z is true.
     */
    public static FraItemRoomTravelPrizeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fra_item_room_travel_prize, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view throws NullPointerException with the message rootView, and a view that is not a
     * RecyclerView throws ClassCastException at the cast. Both fields end up referring to the same
     * object.
     */
    public static FraItemRoomTravelPrizeBinding bind(View view) {
        if (view != null) {
            return new FraItemRoomTravelPrizeBinding((RecyclerView) view, (RecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }
}
