// Stand-in for lib_zxing (com.uuzuche.lib_zxing, a camera QR scanner): there is no camera here; the torch is a flag.
package com.uuzuche.lib_zxing.activity

import android.graphics.Bitmap
import android.os.Bundle

object CodeUtils {
    const val LAYOUT_ID = "layout_id"

    interface AnalyzeCallback {
        fun onAnalyzeSuccess(mBitmap: Bitmap, result: String)
        fun onAnalyzeFailed()
    }

    @JvmStatic
    fun setFragmentArgs(captureFragment: CaptureFragment?, layoutId: Int) {
        if (captureFragment == null || layoutId == -1) return
        captureFragment.arguments = Bundle().apply { putInt(LAYOUT_ID, layoutId) }
    }

    /** No camera, so no torch to switch. */
    @JvmStatic
    fun isLightEnable(isEnable: Boolean) {
    }
}
