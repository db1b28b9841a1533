package com.sysaza.mobile.ui.home.view.danmaku

import danmakuview.DanmakuView

import danmakumodel.DanmakuCache

/**
 * Each override only delegates to the listener's default, so implementers override just the
 * callbacks they need.
 */
interface SimpleDanmakuClick : DanmakuView.ClickListener {
    override fun onViewClick(view: DanmakuView?): Boolean {
        return super.onViewClick(view)
    }

    override fun onDanmakuClick(danmaku: DanmakuCache?): Boolean {
        return super.onDanmakuClick(danmaku)
    }

    override fun onDanmakuLongClick(danmaku: DanmakuCache?): Boolean {
        return super.onDanmakuLongClick(danmaku)
    }
}
