/*
 * Shows hot rooms as a horizontally paged banner of three rooms per page and can advance the pages
 * on a timer. setList copies the rooms and rebuilds the pager. With more than three rooms the
 * adapter reports an endless page count and wraps indexes around the list; otherwise a single page
 * shows the rooms in order. Auto-play needs both loopEnabled and autoPlayEnabled: scheduleNext
 * posts a delayed message to BannerHandler, whose handleMessage calls advance, which moves one
 * page and schedules again. Touches on the pager, startAutoPlay, stopAutoPlay, detaching and
 * release start or cancel that pending message.
 */
package com.sysaza.mobile.ui.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysaza.base.core.bean.HomeHotRoom;

import com.sysaza.mobile.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendBannerView extends ConstraintLayout {
    private BannerPagerAdapter adapter;
    /**
     * Set to null by release, after which scheduleNext and cancelScheduled do nothing, so
     * auto-play cannot be restarted on this view.
     */
    private Handler autoPlayHandler = new BannerHandler(this);
    private boolean autoPlayEnabled;
    /**
     * The view's own copy of the rooms, filled by addAll in setList, so later changes to the
     * caller's list do not reach the pager.
     */
    private List items = new ArrayList();
    /**
     * True only while the list holds more than three rooms; it drives both the page count and
     * whether auto-play may be scheduled.
     */
    private boolean loopEnabled;
    private ViewPager viewPager;

    private static class BannerHandler extends Handler {
        /**
         * A weak reference lets a pending delayed message outlive the view without keeping it
         * alive; once the view is collected the message is ignored.
         */
        private WeakReference bannerRef;

        BannerHandler(RecommendBannerView recommendBannerView) {
            this.bannerRef = new WeakReference(recommendBannerView);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message code 1 is the only one scheduleNext sends.
            if (message.what == 1) {
                RecommendBannerView recommendBannerView = (RecommendBannerView) this.bannerRef.get();
                if (recommendBannerView != null) {
                    recommendBannerView.advance();
                }
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Looping banners page virtually without end
            return loopEnabled ? Integer.MAX_VALUE : 1;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // A new RecommendView is created for every page, so cards are never rebound from an
            // earlier page.
            RecommendView recommendView = new RecommendView(RecommendBannerView.this.getContext());
            // Each page shows up to three consecutive rooms
            if (loopEnabled) {
                // Page n starts at room 3*n and wraps by the list size. For example, with five
                // rooms page 2 shows rooms 1, 2 and 3.
                int firstIndex = position * 3;
                recommendView.bindFirstCard((HomeHotRoom) items.get(firstIndex % items.size()), firstIndex % items.size());
                int secondIndex = firstIndex + 1;
                recommendView.bindSecondCard((HomeHotRoom) items.get(secondIndex % items.size()), secondIndex % items.size());
                int thirdIndex = firstIndex + 2;
                recommendView.bindThirdCard((HomeHotRoom) items.get(thirdIndex % items.size()), thirdIndex % items.size());
            } else if (items.size() == 1) {
                int firstIndex = position * 3;
                recommendView.bindFirstCard((HomeHotRoom) items.get(firstIndex % items.size()), firstIndex % items.size());
            } else if (items.size() == 2) {
                int firstIndex = position * 3;
                recommendView.bindFirstCard((HomeHotRoom) items.get(firstIndex % items.size()), firstIndex % items.size());
                int secondIndex = firstIndex + 1;
                recommendView.bindSecondCard((HomeHotRoom) items.get(secondIndex % items.size()), secondIndex % items.size());
            } else if (items.size() == 3) {
                int firstIndex = position * 3;
                recommendView.bindFirstCard((HomeHotRoom) items.get(firstIndex % items.size()), firstIndex % items.size());
                int secondIndex = firstIndex + 1;
                recommendView.bindSecondCard((HomeHotRoom) items.get(secondIndex % items.size()), secondIndex % items.size());
                int thirdIndex = firstIndex + 2;
                recommendView.bindThirdCard((HomeHotRoom) items.get(thirdIndex % items.size()), thirdIndex % items.size());
            }
            viewGroup.addView(recommendView);
            return recommendView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public RecommendBannerView(Context context) {
        super(context);
        initView();
    }

    public RecommendBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public RecommendBannerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void advance() {
        // Moves one page forward from the current one; with looping on, the endless page count
        // means there is always a next page.
        int currentItem = this.viewPager.getCurrentItem() + 1;
        this.viewPager.setCurrentItem(currentItem);
        scheduleNext();
    }

    private void cancelScheduled() {
        Handler handler = this.autoPlayHandler;
        if (handler != null) {
            // A null token removes every pending message and callback, so no advance stays queued.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initTouchListener() {
        // Skipped in layout-editor preview mode, where touch handling has no use.
        if (!isInEditMode()) {
            this.viewPager.setOnTouchListener((view, motionEvent) -> onTouch(view, motionEvent));
        }
    }

    private void initView() {
        // Inflates into this view, so root is this view and the pager is its descendant.
        View root = View.inflate(getContext(), R.layout.view_recommend_banner, this);
        this.viewPager = root.findViewById(R.id.vp_gift);
        initTouchListener();
    }

    // Pauses auto-play while the user drags and resumes it on release
    private boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN (0) and ACTION_MOVE (2) stop the timer, and ACTION_UP (1) or ACTION_CANCEL (3)
        // restarts it. Returning false leaves the swipe itself to the ViewPager.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scheduleNext();
                return false;
            } else if (action != MotionEvent.ACTION_MOVE) {
                return false;
            }
        }
        cancelScheduled();
        return false;
    }

    private void scheduleNext() {
        Handler handler;
        // Auto-play runs only for looping banners, so three or fewer rooms never advance on their
        // own.
        if (this.loopEnabled && this.autoPlayEnabled && (handler = this.autoPlayHandler) != null) {
            // Clearing first keeps at most one advance pending, however often scheduleNext is
            // called.
            handler.removeCallbacksAndMessages(null);
            // The next page turns 10000 ms, that is 10 seconds, after the last scheduling, which a
            // touch release or a new list also resets.
            this.autoPlayHandler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    public void release() {
        // Clearing the flag and then nulling the handler means no later scheduleNext call can post
        // again.
        this.autoPlayEnabled = false;
        cancelScheduled();
        this.autoPlayHandler = null;
        ViewPager pager = this.viewPager;
        if (pager != null) {
            pager.setOnTouchListener(null);
        }
    }

    /**
     * Only sets the flag without scheduling or cancelling anything; it takes effect at the next
     * scheduleNext, such as from setList or a touch release.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlayEnabled = autoPlay;
    }

    public void setList(List<HomeHotRoom> list) {
        // The old adapter is told about the emptied list before the rooms are replaced.
        if (!this.items.isEmpty()) {
            this.items.clear();
            BannerPagerAdapter bannerPagerAdapter = this.adapter;
            if (bannerPagerAdapter != null) {
                bannerPagerAdapter.notifyDataSetChanged();
            }
        }
        this.items.addAll(list);
        // For example, four rooms turn looping on and schedule auto-play, while three rooms give
        // one fixed page and cancel any pending advance.
        if (this.items.size() > 3) {
            this.loopEnabled = true;
            scheduleNext();
        } else {
            this.loopEnabled = false;
            cancelScheduled();
        }
        // Detaching the old adapter and clearing the pager's children before setting a fresh
        // adapter makes the pager rebuild its pages from the new list and new count.
        this.adapter = null;
        this.viewPager.setAdapter(null);
        this.viewPager.removeAllViews();
        this.adapter = new BannerPagerAdapter();
        this.viewPager.setAdapter(this.adapter);
    }

    public void startAutoPlay() {
        this.autoPlayEnabled = true;
        scheduleNext();
    }

    public void stopAutoPlay() {
        this.autoPlayEnabled = false;
        cancelScheduled();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops auto-play; startAutoPlay can resume it after reattaching.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
