// Stand-in for SVGAPlayer (com.opensource.svgaplayer, an animation renderer): its log switch.
package com.opensource.svgaplayer.utils.log

object SVGALogger {
    var isLogEnabled = false
        private set

    fun setLogEnabled(enabled: Boolean): SVGALogger {
        isLogEnabled = enabled
        return this
    }
}
