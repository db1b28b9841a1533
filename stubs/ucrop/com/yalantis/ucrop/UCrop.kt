// Stand-in for uCrop (library not served): no crop screen here; the source file is passed on to the
// destination as it is, and the result is handed back to the fragment as a crop result.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileInputStream

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    companion object {
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }

    private var options = Options()

    fun withOptions(options: Options) = apply { this.options = options }

    @Suppress("DEPRECATION")
    fun start(activity: Activity, fragment: Fragment, requestCode: Int) {
        val ok = runCatching {
            val input = if (source.scheme == null || source.scheme == "file") FileInputStream(source.path!!)
            else activity.contentResolver.openInputStream(source)!!
            input.use { src -> File(destination.path!!).outputStream().use { src.copyTo(it) } }
        }.isSuccess
        val data = Intent().putExtra(EXTRA_OUTPUT_URI, destination)
        fragment.onActivityResult(requestCode, if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    }

    /** The crop screen's settings (kept; no crop screen is shown). */
    class Options {
        private var hideBottomControls = false
        private var circleDimmedLayer = false
        private var aspectRatio = 0f to 0f
        private var maxScaleMultiplier = 0f
        private var toolbarColor = 0
        private var toolbarWidgetColor = 0

        fun setHideBottomControls(hide: Boolean) { hideBottomControls = hide }
        fun setCircleDimmedLayer(circle: Boolean) { circleDimmedLayer = circle }
        fun withAspectRatio(x: Float, y: Float) { aspectRatio = x to y }
        fun setMaxScaleMultiplier(multiplier: Float) { maxScaleMultiplier = multiplier }
        fun setToolbarColor(color: Int) { toolbarColor = color }
        fun setToolbarWidgetColor(color: Int) { toolbarWidgetColor = color }
    }
}

/** The crop screen's activity type, which the app recognises among its activities. */
class UCropActivity : AppCompatActivity()
