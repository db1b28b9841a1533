/*
 * Arranges RecyclerView items along an elliptical arc and scrolls them sideways. onLayoutChildren
 * gives each position a fixed offset of position times itemSpacing. scrollHorizontallyBy moves
 * scrollOffset by one unit per ten pixels, and scrollOffset decides which offsets fall inside the
 * visible window of -120 to 120. An item's offset minus scrollOffset is read as an angle in
 * degrees: getXOffset and getYOffset turn it into a point on an ellipse around originX/originY,
 * and getScale enlarges items near zero. fill attaches items entering the window and recycles
 * those leaving it, using positionLaidOut so that an attached item is not added twice.
 */
package com.sysaza.mobile.view.rv.vp;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.sysaza.base.CommonApplication;
import com.sysaza.mobile.R;

/**
 * 曲线排列的LayoutManager
 *
 */
public class CurveLayoutManager extends RecyclerView.LayoutManager  {

    // 默认的item间距
    private static float defaultSpacing = 24.0f;
    // 每个滚动单元对应滚动10像素
    private static float scrollFactor = 10.0f;
    // 标志正在向后滚动
    private static int DIRECTION_BACKWARD = 1;
    // 标志正在向前滚动
    private static int DIRECTION_FORWARD = 2;
    // 初始的偏移
    private int initialOffset = 0;
    // 需要应用缩放的最大距离
    private float maxScaleDistance = 40.0f;
    // 水平滚动偏移值   (0 ~  (item个数 - 1) * itemSpacing)
    private float scrollOffset;
    // 每个position对应的偏移
    private SparseArray positionOffsets;
    // 标记item是否已经被布局了
    private SparseBooleanArray positionLaidOut;
    // item间间距
    private float itemSpacing;
    // 中心位置应用的缩放
    private float centerScale;
    // 弧线尺寸，布局时取可用高度的0.4
    private int arcWidth;
    // 每个Item的大小
    private int itemWidth;
    private int itemHeight;

    /**
     * Bounds of the visible window in offset units; with the default spacing of 24, at most eleven
     * items fit inside it, for example offsets -120 to 120 in steps of 24 when scrollOffset is 0.
     */
    private int minVisibleOffset;
    private int maxVisibleOffset;

    // 确定Item的位置布局所需的量
    private int originX;
    private int originY;
    /**
     * Pixel size read from a dimension resource and subtracted from originY, which lifts the whole
     * arc.
     */
    private int verticalOffset = 0;
    /**
     * Ellipse radii in pixels, set in onLayoutChildren as fractions of the available width and
     * height.
     */
    private float radiusX;
    private float radiusY;

    /**
     * The default arc size is 250dp converted to pixels.
     */
    public CurveLayoutManager() {
        this(SizeUtils.dp2px(250f));
    }

    public CurveLayoutManager(int arcHeight) {
        positionOffsets = new SparseArray();
        positionLaidOut = new SparseBooleanArray();

        // arcWidth is replaced by 0.4 of the available height on every onLayoutChildren.
        arcWidth = arcHeight;
        scrollOffset = 0;
        itemSpacing = defaultSpacing;
        centerScale = 1.4f;     // 默认中心的缩放为1.4
        minVisibleOffset = -120;    // 只有偏移距离在 -120 ~ 120之间的才显示
        maxVisibleOffset = 120;
        // Resolved through CommonApplication.getInstance(), so the application instance must be
        // usable when the manager is constructed.
        verticalOffset = getPixelDimension(R.dimen.curve_vertical_offset);

    }

    private int getXOffset(float offset){
        // cos(90 - offset) equals sin(offset): offset 0 gives 0, 24 gives about 0.41 radiusX, 120
        // gives about 0.87 radiusX, and negative offsets go left.
        int xOffset = (int) (radiusX * Math.cos(Math.toRadians(90 - offset)));
        return xOffset;
    }

    private int getYOffset(float offset){
        // sin(90 - offset) equals cos(offset): offset 0 gives radiusY, ±90 gives 0 and ±120 gives
        // -0.5 radiusY, so items rise as they move away from the center.
        int yOffset = (int) (radiusY * Math.sin(Math.toRadians(90 - offset)));
        return yOffset;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    // 计算到指定item停下时，所需的偏移量
    public int getPositionScrollOffset(int position){
        if (position < 0 || position >= getItemCount()){
            return 0;
        }
        // Returned in pixels to match the dx units of scrollHorizontallyBy; position 3 gives 3 *
        // 24 * 10 = 720, the scroll from 0 that brings offset 72 to the center.
        return (int)(position * itemSpacing * scrollFactor);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // positionOffsets and positionLaidOut are left as they are here and rebuilt on the next
        // onLayoutChildren.
        removeAllViews();
        scrollOffset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 确定item的大小
        if (getItemCount() <= 0 || state.isPreLayout()) {
            // With no items, or during pre-layout, the scroll is reset and no views are placed.
            scrollOffset = 0;
            return;
        }
        // Only position 0 is measured, and its decorated size is used to place every item.
        View leaderView = recycler.getViewForPosition(0);
        addView(leaderView);
        measureChildWithMargins(leaderView, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(leaderView);
        itemHeight = getDecoratedMeasuredHeight(leaderView);
        // 确定item布局的 圆心坐标 （基于正常的xy坐标系）
        originX = (getAvailableWidth() - itemWidth) / 2;
        arcWidth = (int) (getAvailableHeight() * 0.4f);
        // For an available height of 1000, arcWidth is 400 and originY becomes 100 minus
        // verticalOffset.
        originY = (getAvailableHeight() - arcWidth * 2) / 2 - verticalOffset;
        radiusX = getAvailableWidth() * 0.5857143f;
        radiusY = getAvailableHeight() * 0.73f;
        // 根据offset对应position，然后分配对应的移动偏移量
        float curOffset = initialOffset;
        // Offsets run 0, 24, 48 and so on; each is marked not laid out because the detach below
        // empties the layout and fill must place every visible item again.
        for (int i = 0; i < getItemCount(); i++) {
            positionOffsets.put(i, curOffset);
            positionLaidOut.put(i, false);
            curOffset += itemSpacing;
        }
        // Sends the measured leader view and any old children to scrap, from which fill can take
        // them back.
        detachAndScrapAttachedViews(recycler);
        // Keeps scrollOffset in range when the item count has shrunk since the last layout.
        clampScrollOffset();
        fillDefault(recycler, state);
    }

    private void fillDefault(RecyclerView.Recycler recycler, RecyclerView.State state){
        fill(recycler, state, DIRECTION_FORWARD);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state, int direction){
        if (state.isPreLayout()) {
            return;
        }
        // 移除不显示的Item，清空其布局信息
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View currentView = getChildAt(i);
            int currentPosition = getPosition(currentView);
            if ((float)positionOffsets.get(currentPosition) - scrollOffset > maxVisibleOffset || (float)positionOffsets.get(currentPosition) - scrollOffset < minVisibleOffset) {
                positionLaidOut.put(currentPosition, false);
                removeAndRecycleView(currentView, recycler);
            }
        }

        // 按照scrollOffset对应要显示的Item的scrollOffset来显示范围内的View
        for (int i = 0; i < getItemCount(); i++) {
            if ((float)positionOffsets.get(i) - scrollOffset <= maxVisibleOffset && (float)positionOffsets.get(i) - scrollOffset >= minVisibleOffset) {
                // 未布局的才布局，已布局的item需要通过scroll()方法来布局
                if (!positionLaidOut.get(i)){
                    View child = recycler.getViewForPosition(i);
                    measureChildWithMargins(child, 0, 0);
                    // When scrolling backward, new views are inserted at child index 0, the child
                    // that computeScrollVectorForPosition compares against.
                    if (direction == DIRECTION_BACKWARD) {
                        addView(child, 0);
                    } else {
                        addView(child);
                    }
                    float offset = (float)positionOffsets.get(i);
                    int xOffset = getXOffset(offset);
                    int yOffset = getYOffset(offset);

                    child.setRotation(0);
                    // The layout box is widened by 10dp on each side beyond the item width.
                    int pad = SizeUtils.dp2px(10f);
                    layoutDecorated(child, (int)(originX + xOffset - pad), (int)(originY + yOffset), (int)(originX + xOffset + itemWidth + pad), (int)(originY + yOffset + itemHeight));
                    positionLaidOut.put(i, true);
                    // 缩放
                    float scale = getScale(offset);
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                    // 透明度
                    if (getCenterPosition() == i){
                        child.setAlpha(1f);
                    } else {
                        child.setAlpha(0.5f);
                    }
                }
            }
        }
    }

    // 获取每个item当前的缩放值
    private float getScale(float offset){
        // The sign is ignored: offset 0 gives 1.4, ±24 gives 1 + 0.4 * 0.4 = 1.16, and anything
        // from ±40 outward gives 1.0.
        float part = Math.abs(offset);
        float realScaleDistance = part > maxScaleDistance ? maxScaleDistance : Math.abs(offset);
        return 1.0f + (1.0f - realScaleDistance / maxScaleDistance) * (centerScale - 1.0f);
    }

    // 获取中心item position
    public int getCenterPosition(){
        // Returns -1 when no child is attached.
        if (getChildCount() == 0) {
            return -1;
        }
        int centerPosition = -1;
        float closestOffset = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {    // 布局内会有一部分的item，遍历后找到中心的那个
            int position = getPosition(getChildAt(i));
            float itemScrollOffset = Math.abs((float)positionOffsets.get(position) - scrollOffset);
            // Strict less-than keeps the earlier child when two are equally close.
            if (itemScrollOffset < closestOffset){  // 此时的itemScrollOffset是绝对值
                closestOffset = itemScrollOffset;
                centerPosition = position;
            }
        }
        return centerPosition;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float realDx = dx;
        // Converts pixels to offset units, so dx 50 moves scrollOffset by 5.
        float willScroll = dx / scrollFactor;
        float targetScrollOffset = scrollOffset + willScroll;
        // The target is clamped to 0..getMaxScrollOffset() and realDx shrinks to match; for
        // example, scrollOffset 2 with dx -50 gives willScroll -2 and returns -20, telling
        // RecyclerView the edge was reached.
        if (targetScrollOffset < 0) {
            willScroll = -scrollOffset;
            realDx = willScroll * scrollFactor;
        } else if (targetScrollOffset > getMaxScrollOffset()) {
            willScroll = getMaxScrollOffset() - scrollOffset;
            realDx = willScroll * scrollFactor;
        }
        scrollOffset += willScroll;
        // 移动所有的item，供滚动时使用
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            // Measured from scrollOffset, so the item at the current scroll position has offset 0
            // and sits at the bottom center of the arc.
            float offset = (float)positionOffsets.get(position) - scrollOffset;
            int xOffset = getXOffset(offset);
            int yOffset = getYOffset(offset);

            int pad = SizeUtils.dp2px(10f);
            layoutDecorated(child, originX + xOffset - pad, originY + yOffset, originX + xOffset + itemWidth + pad, originY + yOffset + itemHeight);
            // 缩放
            float scale = getScale(offset);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // 透明度
            if (getCenterPosition() == position){
                child.setAlpha(1f);
            } else {
                child.setAlpha(0.5f);
            }
        }
        // 添加后续的view
        if (dx < 0){
            fill(recycler, state, DIRECTION_BACKWARD);
        } else {
            fill(recycler, state, DIRECTION_FORWARD);
        }
        return (int)realDx;
    }

    // 直接移动到指定的item
    @Override
    public void scrollToPosition(int position){
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Jumps without animation; requestLayout leads to onLayoutChildren, which rebuilds every
        // visible view at the new offset.
        scrollOffset = position * itemSpacing;
        clampScrollOffset();
        requestLayout();
    }

    // 平滑滚动到指定的item
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Scales the default time per pixel, so scrolling takes 80% as long per pixel.
        final float MILLISECONDS_PER_INCH = 0.8f;
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics) * MILLISECONDS_PER_INCH;
            }
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CurveLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    private PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        // Only the sign of x is given, chosen by comparing the target with the position of child
        // index 0.
        int firstChildPos = getPosition(getChildAt(0));
        int direction = targetPosition < firstChildPos ? -1 : 1;
        return new PointF(direction, 0);
    }

    private float getMaxScrollOffset(){
        // Offset of the last item; 5 items give 96.
        return (getItemCount() - 1) * itemSpacing;
    }

    private void clampScrollOffset(){
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else if (scrollOffset > getMaxScrollOffset()) {
            scrollOffset = getMaxScrollOffset();
        }
        // Rounds to one decimal place: 12.34 becomes 12.3.
        scrollOffset = Math.round(scrollOffset * 10) / 10.0f;
    }

    private int getAvailableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getAvailableHeight(){
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    private int getPixelDimension(int id) {
        return CommonApplication.getInstance().getResources().getDimensionPixelSize(id);
    }

}
