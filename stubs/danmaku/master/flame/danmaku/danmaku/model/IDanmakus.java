// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a set of bullet comments.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    BaseDanmaku first();

    int size();

    void clear();
}
