// Stand-in for DanmakuFlameMaster (master.flame.danmaku): what the app drives a bullet-comment view through.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    /**
     * Each method defaults to false in this stub; DanmakuFlameMaster declares all three abstract.
     */
    interface OnDanmakuClickListener {
        default boolean onDanmakuClick(IDanmakus danmakus) {
            return false;
        }

        default boolean onDanmakuLongClick(IDanmakus danmakus) {
            return false;
        }

        default boolean onViewClick(IDanmakuView view) {
            return false;
        }
    }

    void setCallback(DrawHandler.Callback callback);

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void enableDanmakuDrawingCache(boolean enable);

    void addDanmaku(BaseDanmaku item);

    long getCurrentTime();

    void start();

    void pause();

    void resume();

    void release();

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);
}
