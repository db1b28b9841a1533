// Stand-in for DanmakuFlameMaster (master.flame.danmaku): turns a tap on a bullet-comment view into the click
// listener's calls, with the comments under the finger.
package master.flame.danmaku.ui.widget;

import android.view.MotionEvent;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public class DanmakuTouchHelper {
    private final IDanmakuView view;

    private DanmakuTouchHelper(IDanmakuView view) {
        this.view = view;
    }

    public static DanmakuTouchHelper instance(IDanmakuView view) {
        return new DanmakuTouchHelper(view);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lifting counts here, so onDanmakuLongClick is never called;
        // DanmakuFlameMaster's helper also reports long presses to it.
        if (event.getAction() != MotionEvent.ACTION_UP || !(view instanceof DanmakuView)) return false;
        DanmakuView v = (DanmakuView) view;
        if (v.clickListener == null) return false;
        Danmakus hit = new Danmakus();
        for (BaseDanmaku d : v.shown) {
            float left = v.left(d), top = v.top(d);
            if (event.getX() >= left && event.getX() <= left + d.paintWidth
                    && event.getY() >= top && event.getY() <= top + d.paintHeight) {
                hit.addItem(d);
            }
        }
        return hit.size() > 0 ? v.clickListener.onDanmakuClick(hit) : v.clickListener.onViewClick(view);
    }
}
