/*
 * Extends the rolling pager so its page indicator is always made of white rounded pills, and
 * watches each touch gesture to decide whether the parent may take it over. dispatchTouchEvent
 * resets its running totals on ACTION_DOWN and adds up absolute movement on each ACTION_MOVE.
 * While intercept is true, it stops the parent from intercepting horizontal drags but lets it take
 * vertical ones and any gesture that began within 100 pixels of the left edge. Every constructor
 * goes through setHintView, which replaces whatever indicator it is given with ColorHintView.
 */
package com.sysaza.mobile.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ShapeHintView;

import com.jude.rollviewpager.Util;

public class Banner extends RollPagerView {

    /**
     * Previous event position, used to get the size of each move step.
     */
    private float lastX;
    private float lastY;
    private float downX;
    /**
     * Sums of absolute per-step movement since ACTION_DOWN, not net displacement: moving right 20
     * and then left 20 gives totalDeltaX 40.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    /**
     * When true, the touch handling below steers the parent's interception; it starts false.
     */
    private boolean intercept = false;

    public Banner(Context context) {
        super(context);
        // The argument is ignored by the setHintView override below, so each constructor installs
        // ColorHintView.
        setHintView(null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHintView(null);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHintView(null);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is made again on each event because a ViewGroup clears it when a new gesture
        // starts.
        if (intercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                totalDeltaX += Math.abs(curX - lastX);
                totalDeltaY += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if (intercept) {
                    //水平移动
                    if (downX < 100) {//按下位置靠近左边缘时交给父布局
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (totalDeltaX >= totalDeltaY) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {//垂直移动
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // The pager still receives every event; this method only changes the parent's interception
        // and never consumes events itself.
        return super.dispatchTouchEvent(ev);
    }

    @Override public void setHintView(com.jude.rollviewpager.HintView hintview) {
        // Opaque white marks the current page, and white with alpha 0x60 marks the others.
        super.setHintView(new ColorHintView(this.getContext(), Color.parseColor("#ffffffff"), Color.parseColor("#60ffffff")));
    }

    /**
     * Indicator dots whose shapes come from the two make methods, with the colors fixed at
     * construction.
     */
    private class ColorHintView extends ShapeHintView {
        private int activeColor;
        private int inactiveColor;

        public ColorHintView(Context context, int activeColor, int inactiveColor) {
            super(context);
            this.activeColor = activeColor;
            this.inactiveColor = inactiveColor;
        }

        /**
         * A rounded 11 by 6 shape in activeColor; makeNormalDrawable() gives a 6 by 6 one in inactiveColor. All
         * sizes go through Util.dp2px.
         */
        @Override public Drawable makeFocusDrawable() {
            GradientDrawable focusdrawable = new GradientDrawable();
            focusdrawable.setColor(activeColor);
            focusdrawable.setCornerRadius(Util.dp2px(getContext(),3));
            focusdrawable.setSize(Util.dp2px(getContext(), 11), Util.dp2px(getContext(),6));
            return focusdrawable;
        }

        @Override public Drawable makeNormalDrawable() {
            GradientDrawable focusdrawable = new GradientDrawable();
            focusdrawable.setColor(inactiveColor);
            focusdrawable.setCornerRadius(Util.dp2px(getContext(),3));
            focusdrawable.setSize(Util.dp2px(getContext(), 6), Util.dp2px(getContext(), 6));
            return focusdrawable;
        }
    }

}
