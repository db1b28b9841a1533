/*
 * Shows a guide as a dialog pinned to the bottom of the screen, full width and as tall as its
 * content, over a transparent window background, and slides it with BottomDialogAnimation; tapping
 * the top frame dismisses it.
 */
package com.sysaza.mobile.ui.dynamic.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.noMultiClick

class NewFindGuideDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_find_guide)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        // The attributes are edited and then written back so the window applies the new gravity
        // and size.
        val attributes = window?.attributes
        attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = attributes
        window?.setWindowAnimations(R.style.BottomDialogAnimation)
        findViewById<View>(R.id.top_frameLayout).noMultiClick {
            dismiss()
        }

    }


}
