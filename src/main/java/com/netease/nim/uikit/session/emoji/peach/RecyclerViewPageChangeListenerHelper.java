/*
 * Turns RecyclerView scroll callbacks into page events for a list snapped by a SnapHelper. On each
 * scroll-state change it asks the SnapHelper which view it would snap to and takes that view's
 * adapter position; once scrolling is idle and that position differs from the last one reported,
 * it calls onPageSelected. Raw scroll and state callbacks are forwarded as they arrive.
 */
package com.netease.nim.uikit.session.emoji.peach;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 滑动监听器
 */

public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {
    private OnPageChangeListener onPageChangeListener;
    private SnapHelper snapHelper;
    /**
     * Starts at -1 so the first idle state reports a page, even page 0.
     */
    private int oldPosition = -1;

    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper, OnPageChangeListener onPageChangeListener) {
        this.snapHelper = snapHelper;
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Falls back to page 0 when there is no snap view, for example when the list is empty.
        int cur = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            cur = layoutManager.getPosition(snapView);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && oldPosition != cur) {
                oldPosition = cur;
                onPageChangeListener.onPageSelected(cur);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * All three methods have empty defaults, so an implementer overrides only the ones it needs.
     */
    public interface OnPageChangeListener {
        /**
         * 滚动监听实现
         *
         * @param recyclerView the recyclerView
         * @param dx           滚动量
         * @param dy           dy
         */
        default void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        /**
         * 滚动状态改变监听
         *
         * @param recyclerView the recyclerView
         * @param newState     new state
         */
        default void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        /**
         * 滚动到了那一页
         *
         * @param adapterPosition adapterPosition
         */
        default void onPageSelected(int adapterPosition) {

        }
    }
}
