/*
 * Shows an mm:ss countdown that ticks once per second and, when it ends, announces the end and
 * hides itself. setcountDownTime calls startCountDown, which writes the full time at once,
 * disposes any running subscription and subscribes to an RxJava interval mapped to remaining
 * seconds, updating timeText on the main thread. On the last tick it posts
 * RoomTimeCountDownEvent(2, null) to EventBus, sets timerOpenOn to 0 on the room info from
 * AvRoomDataManager and hides the view. onDetachedFromWindow disposes the subscription.
 */
package com.sysaza.mobile.ui.room.game.countdown;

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
import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;



public class RoomHatCountDownView extends RelativeLayout {
    private TextView timeText;
    /**
     * inflate with attachToRoot true returns the root passed in, which is this view, so hiding
     * rootView hides the whole countdown.
     */
    View rootView;

    /**
     * The running countdown; replaced by each startCountDown and disposed on detach.
     */
    private Disposable disposable;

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
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_room_hat_count_down, this, true);
        timeText = findViewById(R.id.tv_hatCountDownTime);
    }

    private void startCountDown(long totalSeconds) {
        final Long startTime = totalSeconds;
        if (timeText != null) {
            timeText.setText("" + formatTime(totalSeconds));
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // interval emits 0, 1, 2 one second apart, take keeps totalSeconds + 1 of them, and map
        // turns each into totalSeconds - tick. For 3: text starts at 00:03, then ticks show 00:02,
        // 00:01, 00:00, and the 00:00 tick has remaining 1 and triggers the end. observeOn moves
        // delivery to the main thread, since interval emits on a background scheduler.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(totalSeconds + 1)
                .map(new Function<Long, Long>() {
                    public Long toRemaining(Long tick) {
                        return startTime - tick;
                    }

                    @Override
                    public Long apply(Long tick) {
                        return toRemaining(tick);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    public void onTick(Long remaining) {
                        if (timeText != null) {
                            // Shows remaining - 1 because the full value was already displayed
                            // before the first tick.
                            timeText.setText("" + formatTime(remaining - 1));
                        }
                        // 倒计时结束，隐藏倒计时界面
                        if (remaining.intValue() == 1 || startTime == 0) {
                            // Runs when remaining is 1, or on the single tick of a countdown
                            // started with 0.
                            EventBus.getDefault().post(new RoomTimeCountDownEvent(2, null));
                            AvRoomDataManager.get().getRoomInfo().setTimerOpenOn(0);
                            rootView.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void accept(Long remaining) {
                        onTick(remaining);
                    }
                });
    }

    /**
     * Treats the seconds as milliseconds since the epoch and formats in UTC so no local offset
     * shifts the result; minutes wrap at 60, e.g. 3725 s gives 02:05. A new formatter is built on
     * each call.
     */
    public static String formatTime(Long totalSec) {
        // 定义时间格式化样式
        SimpleDateFormat outputFormat = new SimpleDateFormat("mm:ss");
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 格式化输出时间戳
        return outputFormat.format(totalSec * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing here stops ticks from updating, or hiding, a view that has left the window.
        super.onDetachedFromWindow();
        // dispose
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * @param countDownTime 倒计时秒数
     */
    public void setcountDownTime(int countDownTime) {
        // Each call restarts from countDownTime and cancels a countdown already running.
        startCountDown(countDownTime);
    }
}
