/*
 * Open adapter implementing every IAnimListener callback as a no-op, so subclasses override only
 * the events they need.
 */
package com.sysaza.mobile.utils.ext

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

open class VapAnimListener : IAnimListener {
    override fun onFailed(errorType: Int, errorMsg: String?) {

    }

    override fun onVideoComplete() {
    }

    override fun onVideoDestroy() {
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoStart() {

    }
}
