/*
 * Makes smooth scrolls in a LinearLayoutManager move at a fixed 0.2 ms per pixel, using one reused
 * LinearSmoothScroller. Each smoothScrollToPosition call first jumps to the previous target if
 * that scroll is still running, then starts the new scroll and records its target.
 */
package com.sysaza.mobile.ui.room.avroom.other;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @describe描述  解决Recycleview px级别滑动
 */

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Milliseconds per pixel, returned as is and ignoring screen density. A 1000 px scroll
     * therefore takes about 200 ms.
     */
    private float scrollSpeed = 0.2f;
    private LinearSmoothScroller smoothScroller;
    /**
     * Stays -1 until the first smooth scroll is requested, then holds the most recent target.
     */
    private int lastPosition = -1;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                /** 返回每像素滑动所需的毫秒 */
                return scrollSpeed;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Uses the layout manager's own direction vector, so the scroller moves in the
                // orientation this manager lays out.
                PointF vector = ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                String yText = vector.y + "";
                return vector;

            }
        };

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // If the earlier scroll has not finished, this snaps straight to its target, so the new
        // scroll starts from a settled position and not from mid-animation.
        if (smoothScroller.isRunning() && lastPosition!=-1){
            scrollToPosition(lastPosition);
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
        lastPosition=position;
    }

}
