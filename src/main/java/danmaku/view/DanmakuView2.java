/*
 * Declares the operations a danmaku view must support: showing and pausing, starting, clearing,
 * taking new items with their cache and stats, configuring, a listener for items that have been
 * shown, and release. The nested DanmakuStats is a mutable counter block that travels with
 * addDanmaku. Callers accumulate into it with addByType and addTotal, roll it over with reset, and
 * snapshot another instance into it with copyFrom.
 */
package danmaku.view;

import master.flame.danmaku.danmaku.model.android.e;

import t6.Danmaku;
import t6.DanmakuCache;
import t6.DanmakuConfig;
import t6.DanmakuSource;
import t6.DanmakuTimer;

public interface DanmakuView2 {
    void setVisible(boolean visible);

    void setPaused(boolean paused);

    void start();

    void clear();

    /**
     * The same DanmakuStats instance is passed on every call, so counts gathered here build up
     * until the caller resets it.
     */
    void addDanmaku(DanmakuSource danmakuSource, DanmakuCache danmakuCache, long time, DanmakuStats danmakuStats);

    void setConfig(DanmakuConfig danmakuConfig);

    void setOnDanmakuShownListener(OnDanmakuShownListener onDanmakuShownListener);

    void release();

    public interface OnDanmakuShownListener {

        void onShown(Danmaku danmaku);
    }

    public class DanmakuStats {
        /**
         * Filled only by addToCache and emptied only by reset, which clears it under this object's
         * lock.
         */
        private DanmakuCache cachePool = new e(4);
        public Danmaku currentDanmaku;
        public boolean drawn;
        public long endTime;
        public long lastCostTime;
        public long lastDrawTime;
        public long lastFrameTime;
        public int lastTotalCount;
        public long maxCostTime;
        public DanmakuTimer timer = new DanmakuTimer();
        public int totalCount;
        public int typeFiveCount;
        public int typeFourCount;
        public int typeOneCount;
        public int typeSevenCount;
        public int typeSixCount;

        /**
         * When true, addToCache discards danmaku instead of handing them to cachePool.
         */
        private boolean released;

        public boolean ready;
        public int skippedCount;
        public int droppedCount;

        public long startTime;

        /**
         * Only types 1, 4, 5, 6 and 7 have counters; any other type changes nothing and returns 0.
         * The result is the updated counter, e.g. typeFourCount 3 with addByType(4, 2) gives 5. A
         * negative count subtracts, and int overflow wraps silently.
         */
        public int addByType(int type, int count) {
            switch (type) {
                case 1:
                    this.typeOneCount += count;
                    return this.typeOneCount;
                case 4:
                    this.typeFourCount += count;
                    return this.typeFourCount;
                case 5:
                    this.typeFiveCount += count;
                    return this.typeFiveCount;
                case 6:
                    this.typeSixCount += count;
                    return this.typeSixCount;
                case 7:
                    this.typeSevenCount += count;
                    return this.typeSevenCount;
                default:
                    return 0;
            }
        }

        /**
         * Returns the running total after adding, so a caller can use the new value without
         * reading the field again.
         */
        public int addTotal(int count) {
            this.totalCount += count;
            return this.totalCount;
        }

        public void addToCache(Danmaku danmaku) {
            if (!released) {
                cachePool.add(danmaku);
            }
        }

        /**
         * totalCount is saved into lastTotalCount before it is zeroed, so the previous period's
         * total survives one reset. maxCostTime, lastCostTime, ready, skippedCount, droppedCount
         * and timer are left as they are. Only the cache clear is synchronized; the counter writes
         * are not.
         */
        public void reset() {
            this.lastTotalCount = this.totalCount;
            this.totalCount = 0;
            this.typeSevenCount = 0;
            this.typeFourCount = 0;
            this.typeFiveCount = 0;
            this.typeSixCount = 0;
            this.typeOneCount = 0;
            this.startTime = 0;
            this.endTime = 0;
            this.lastDrawTime = 0;
            this.lastFrameTime = 0;
            this.drawn = false;
            synchronized (this) {
                cachePool.clear();
            }
        }

        /**
         * A null argument is ignored. Counters and timing fields are copied, but cachePool, timer,
         * currentDanmaku, ready, skippedCount, droppedCount and released keep this instance's
         * values.
         */
        public void copyFrom(DanmakuStats danmakuStats) {
            if (danmakuStats != null) {
                this.lastTotalCount = danmakuStats.lastTotalCount;
                this.typeOneCount = danmakuStats.typeOneCount;
                this.typeSixCount = danmakuStats.typeSixCount;
                this.typeFiveCount = danmakuStats.typeFiveCount;
                this.typeFourCount = danmakuStats.typeFourCount;
                this.typeSevenCount = danmakuStats.typeSevenCount;
                this.totalCount = danmakuStats.totalCount;
                this.startTime = danmakuStats.startTime;
                this.lastDrawTime = danmakuStats.lastDrawTime;
                this.endTime = danmakuStats.endTime;
                this.drawn = danmakuStats.drawn;
                this.lastFrameTime = danmakuStats.lastFrameTime;
                this.lastCostTime = danmakuStats.lastCostTime;
                this.maxCostTime = danmakuStats.maxCostTime;
            }
        }
    }
}
