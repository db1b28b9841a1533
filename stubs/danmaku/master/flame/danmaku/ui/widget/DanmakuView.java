// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a bullet-comment renderer): a plain view that shows each
// added comment at its time, scrolls it right to left for a few seconds with the context's stuffer, then releases
// it, telling the callback (prepared, danmakuShown, updateTimer, drawingFinished) as the renderer does.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View implements IDanmakuView {
    /** How long a comment takes to cross the view at speed factor 1. */
    static final long DURATION = 3800;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> pending = new ArrayList<>();
    final List<BaseDanmaku> shown = new ArrayList<>();
    private final DanmakuTouchHelper touchHelper = DanmakuTouchHelper.instance(this);
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    OnDanmakuClickListener clickListener;
    private boolean started;
    private boolean paused;
    private long clockBase;
    private long pausedAt;
    private final Runnable step = this::step;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context == null ? DanmakuContext.create() : context;
        IDanmakus first = parser == null ? null : parser.getDanmakus();
        while (first != null && first.size() > 0) {
            BaseDanmaku d = first.first();
            first.removeItem(d);
            pending.add(d);
        }
        handler.post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    /**
     * Ignored here; in DanmakuFlameMaster it turns the caching of drawn comments on or off.
     */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) return;
        // a comment may come from any thread (the home screen adds them from an io thread): it joins on the main one
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> addDanmaku(item));
            return;
        }
        pending.add(item);
        schedule();
    }

    @Override
    public long getCurrentTime() {
        if (!started) return 0;
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - clockBase;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        clockBase = SystemClock.uptimeMillis();
        schedule();
    }

    @Override
    public void pause() {
        if (!started || paused) return;
        paused = true;
        pausedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(step);
    }

    @Override
    public void resume() {
        if (!started || !paused) return;
        clockBase += SystemClock.uptimeMillis() - pausedAt;
        paused = false;
        schedule();
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        for (BaseDanmaku d : shown) releaseResource(d);
        pending.clear();
        shown.clear();
        started = false;
        callback = null;
        invalidate();
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    long duration() {
        return (long) (DURATION / Math.max(0.1f, config.scrollSpeedFactor));
    }

    /** Shows what is due, drops what has crossed, and waits for the next such moment. */
    private void step() {
        long now = getCurrentTime();
        List<BaseDanmaku> due = new ArrayList<>();
        for (BaseDanmaku d : pending) if (d.getTime() <= now) due.add(d);
        pending.removeAll(due);
        // Every due comment is shown, because the context's duplicate merging is never read here;
        // DanmakuFlameMaster merges repeated comments when it is enabled.
        for (BaseDanmaku d : due) {
            if (config.cacheStufferProxy != null) config.cacheStufferProxy.prepareDrawing(d, false);
            paint.setTextSize(d.textSize * config.scaleTextSize);
            config.cacheStuffer.measure(d, paint, false);
            shown.add(d);
            if (callback != null) callback.danmakuShown(d);
        }
        List<BaseDanmaku> gone = new ArrayList<>();
        for (BaseDanmaku d : shown) if (d.getTime() + duration() <= now) gone.add(d);
        shown.removeAll(gone);
        for (BaseDanmaku d : gone) releaseResource(d);
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
            if (!gone.isEmpty() && shown.isEmpty() && pending.isEmpty()) callback.drawingFinished();
        }
        invalidate();
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(step);
        if (!started || paused) return;
        long now = getCurrentTime();
        long next = Long.MAX_VALUE;
        for (BaseDanmaku d : pending) next = Math.min(next, d.getTime());
        for (BaseDanmaku d : shown) next = Math.min(next, d.getTime() + duration());
        if (!shown.isEmpty()) next = Math.min(next, now + config.frameUpdateRate);
        if (next != Long.MAX_VALUE) handler.postDelayed(step, Math.max(0, next - now));
    }

    private void releaseResource(BaseDanmaku d) {
        if (config.cacheStufferProxy != null) config.cacheStufferProxy.releaseResource(d);
    }

    /** Left edge of a comment now: it enters at the right edge and leaves past the left one. */
    float left(BaseDanmaku d) {
        float progress = Math.min(1f, (getCurrentTime() - d.getTime()) / (float) duration());
        return getWidth() - progress * (getWidth() + d.paintWidth);
    }

    float top(BaseDanmaku d) {
        int line = shown.indexOf(d);
        Integer max = config.maximumLines.get(d.type);
        if (max != null && max > 0) line %= max;
        return line * d.paintHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BaseDanmaku d : shown) {
            paint.setTextSize(d.textSize * config.scaleTextSize);
            config.cacheStuffer.drawDanmaku(d, canvas, left(d), top(d), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
