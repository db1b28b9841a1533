/*
 * Abstract base that leaves every DanmakuView2 method, including the shown-listener setter, to its
 * subclasses.
 */
package danmaku.view;

public abstract class BaseDanmakuView implements DanmakuView2 {

    @Override
    public abstract void setOnDanmakuShownListener(OnDanmakuShownListener listener);
}
