/*
 * Shows an mm:ss countdown, driven by a one-second Rx interval, in a layout inflated into this
 * view. Calling setcountDownTime restarts the countdown and disposes any timer still running. Each
 * tick updates the text on the main thread. The final tick posts RoomTimeCountDownEvent(2, null),
 * sets the room info's timer flag to 0 and hides the inflated content. Detaching from the window
 * stops the timer.
 */
package com.sysaza.mobile.ui.room.avroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sysaza.base.core.eventbus.RoomTimeCountDownEvent;
import com.sysaza.base.core.manager.AvRoomDataManager;
import com.sysaza.mobile.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import schedulers.UiSchedulers;

import reactive.RxObservable;

import functions.RxConsumer;
import functions.RxFunction;

public class RoomHatCountDownView extends RelativeLayout {
    View contentView;
    private TextView countDownText;
   /**
    * Kept so that a restart or a detach can stop the pending ticks.
    */
   private  Disposable timerDisposable;

    public RoomHatCountDownView(Context context) {
        super(context);
        initView();
    }

    public RoomHatCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomHatCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_room_hat_count_down, this, true);
        countDownText = findViewById(R.id.tv_hatCountDownTime);
    }


    /**
     * 设置当前倒计时
     */
    private void startCountDown(long count) {
        // A final copy, so the map function can read it.
        final Long startTime = count;

        if (countDownText != null) {
            // Shows the full count at once, because the first tick only arrives after one second.
            countDownText.setText(formatTime(count) + "");
        }
        // Stops the old timer, so two timers never write to the same text.
        if (timerDisposable!=null&&!timerDisposable.isDisposed()){
            timerDisposable.dispose();
        }
        // The first tick comes after 1 s, and the take gives values count, count-1 … 1 (only 0 when count is 0).
        // With count = 3 the text reads 00:03, then 00:02, 00:01, and 00:00 at 3 s.
        timerDisposable = RxObservable.interval(1L, TimeUnit.SECONDS)
                .take(Math.max(count, 1))
                //转换倒计时
                .map(new RxFunction<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Throwable {
                        // The interval emits 0, 1, 2 and so on, so this gives the seconds left
                        // before the tick. With count 3 the values are 3, 2, 1.
                        return startTime - aLong ;
                    }
                })
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new RxConsumer<Long>() {

                    @Override
                    public void accept(Long countDownTime) {

                        if (countDownText != null) {
                            // Subtracting 1 shows the time left after this tick. A value of 0
                            // (count 0) is clamped so that 00:00 is shown.
                            countDownText.setText(formatTime(Math.max(countDownTime - 1, 0)) + "");
                        }
                        // The test uses <= 1 and not == 1, so it also ends the countdown when
                        // count is 0 or negative, where take emits one value of count or less.
                        if (countDownTime.intValue() <= 1) {
                            //倒计时结束了
                            eventbus.Bus.getDefault().post(new RoomTimeCountDownEvent(2, null));
                            AvRoomDataManager.get().getRoomInfo().setTimerOpenOn(0);
                            contentView.setVisibility(GONE);
                        }
                    }
                });
    }

    /**
     * Treats the seconds as a UTC time since the epoch, so mm:ss gives minutes and seconds within
     * the hour. 3725 s shows as 02:05, and the hour is not shown.
     */
    public static String formatTime(Long seconds) {
        String timeString = null;
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeString = format.format((seconds * 1000));
        return timeString;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (timerDisposable!=null&&!timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Public entry point; the int is widened to long and the countdown starts again from this
     * value.
     */
    public void setcountDownTime(int countDownTime) {
        startCountDown(countDownTime);
    }
}
