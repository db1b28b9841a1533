// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a bullet-comment renderer): one bullet comment.
package master.flame.danmaku.danmaku.model;

/**
 * Concrete, with the type set by the constructor; DanmakuFlameMaster's is abstract, each subclass
 * giving its own type.
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public boolean isGuest;
    public Object tag;
    public float paintWidth;
    public float paintHeight;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
