package com.sysaza.mobile.view.callback

import com.opensource.svgaplayer.SVGACallback

/** An SVGA playback callback whose events do nothing unless overridden. */
interface SimpleSVGACallback : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}
