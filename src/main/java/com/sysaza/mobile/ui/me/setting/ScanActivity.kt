/*
 * Hosts a zxing capture fragment built from a custom layout and returns its decode outcome to the
 * caller as an activity result. The fragment reports through analyzeCallback, which packs a result
 * type and string into the intent and finishes the screen. A torch button flips the shared isOpen
 * flag together with the camera light. onDestroy clears the work still queued on the fragment's
 * handler.
 */
package com.sysaza.mobile.ui.me.setting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.blankj.utilcode.util.FragmentUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActScanBinding
import com.sysaza.mobile.utils.ext.bar
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

class ScanActivity : BaseActivity<ActScanBinding>(ActScanBinding::inflate) {

    private var captureFragment: CaptureFragment? = null

    companion object {
        /**
         * This is kept in the companion and shared by every ScanActivity; it is reset when a scan
         * screen starts, since each new camera begins with the torch off.
         */
        var isOpen: Boolean = false
    }

    /**
     * Both outcomes return RESULT_OK, so callers must read result_type: 1 carries the decoded text
     * in result_string, and 2 means failure with an empty string.
     */
    private val analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val resultIntent = Intent().apply {
                putExtras(Bundle().apply {
                    putInt("result_type", 1)
                    putString("result_string", result)
                })
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        override fun onAnalyzeFailed() {
            val resultIntent = Intent().apply {
                putExtras(Bundle().apply {
                    putInt("result_type", 2)
                    putString("result_string", "")
                })
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun initView() {
        (findViewById(R.id.iv_light) as LinearLayout).setOnClickListener {
            // Each tap inverts isOpen and passes the new state to CodeUtils.isLightEnable, so the
            // flag and the light stay in step as long as nothing else changes either.
            isOpen = if (!isOpen) {
                CodeUtils.isLightEnable(true)
                true
            } else {
                CodeUtils.isLightEnable(false)
                false
            }
        }

    }

    override fun initImmersionBar() {
        enableEdgeToEdge(
            SystemBarStyle.dark(
                Color.TRANSPARENT,
            ),
        )
        binding.toolbar.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        isOpen = false
        captureFragment = CaptureFragment()
        // Arguments naming the custom layout are set before the fragment is added, so they are
        // present when it creates its view.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_scan)

        captureFragment?.let {
            it.setAnalyzeCallback(analyzeCallback)
            FragmentUtils.add(supportFragmentManager, it, binding.pageContainer.id)
        }
        initView()
        binding.toolbar.setOnLeftImgBtnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending callback and message on the fragment's handler; the call is skipped
        // when the fragment or its handler is null.
        captureFragment?.handler?.removeCallbacksAndMessages(null)
    }
}
