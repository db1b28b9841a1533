// Stand-in for lib_zxing (com.uuzuche.lib_zxing, a camera QR scanner): shows the given scan layout; with no camera
// it decodes nothing until a test hands it a result through handleDecode.
package com.uuzuche.lib_zxing.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class CaptureFragment : Fragment() {
    val handler: Handler = Handler(Looper.getMainLooper())
    private var analyzeCallback: CodeUtils.AnalyzeCallback? = null

    fun setAnalyzeCallback(callback: CodeUtils.AnalyzeCallback?) {
        analyzeCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = arguments?.getInt(CodeUtils.LAYOUT_ID, -1) ?: -1
        return if (layoutId != -1) inflater.inflate(layoutId, container, false) else FrameLayout(inflater.context)
    }

    /** A decoded code (empty text: nothing could be read) goes to the callback. */
    fun handleDecode(result: String, barcode: Bitmap) {
        handler.post {
            if (result.isEmpty()) analyzeCallback?.onAnalyzeFailed() else analyzeCallback?.onAnalyzeSuccess(barcode, result)
        }
    }
}
