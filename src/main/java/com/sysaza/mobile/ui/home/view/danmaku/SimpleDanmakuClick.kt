/*
 * Extends the danmaku click listener with overrides of its view click, danmaku click and
 * long-click callbacks, each forwarding to the parent interface's implementation, so implementers
 * can override only the callbacks they need.
 */
package com.sysaza.mobile.ui.home.view.danmaku

import master.flame.danmaku.controller.IDanmakuView

import master.flame.danmaku.danmaku.model.IDanmakus

interface SimpleDanmakuClick : IDanmakuView.OnDanmakuClickListener {
    override fun onViewClick(view: IDanmakuView?): Boolean {
        return super.onViewClick(view)
    }

    override fun onDanmakuClick(danmaku: IDanmakus?): Boolean {
        return super.onDanmakuClick(danmaku)
    }

    override fun onDanmakuLongClick(danmaku: IDanmakus?): Boolean {
        return super.onDanmakuLongClick(danmaku)
    }
}
