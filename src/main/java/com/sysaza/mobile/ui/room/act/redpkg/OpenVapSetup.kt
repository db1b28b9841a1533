/*
 * Configures openAv, attaches the bitmap as its fetch resource and the listener that hides the
 * packet and fires theResult, then starts red_packet_open.mp4.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import android.graphics.Bitmap
import com.sysaza.mobile.utils.ext.config
import com.sysaza.mobile.utils.ext.loadAssets

fun RedPkgFragment.openVapSetup(bitmap: Bitmap, theResult: () -> Unit) {
    binding.openAv.apply {
        config()
        fetchResource = OpenVapFetchResource(bitmap)
        animListener = OpenVapListener(this@openVapSetup, theResult, this)
        loadAssets("red_packet_open.mp4")
    }
}
