/*
 * Acts as a transparent relay for incoming links, with no extras and no package check. It closes
 * itself, then opens MainActivity for a logged-in user whose MainActivity is already on the
 * activity stack, and otherwise opens InitActivity.
 */
package com.sysaza.mobile.ui.launch

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.netease.nim.uikit.R
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.mobile.ChatApplication
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutTransparentBinding
import com.sysaza.mobile.ui.home.MainActivity

class LinkActivity : BaseActivity<LayoutTransparentBinding>(LayoutTransparentBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val action = intent.action
        val data = intent.data
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.content_layout).setOnTouchListener { _, _ ->
            finish()
            false
        }
        // Calling finish() first still lets the start calls below run from this activity.
        finish()

        val stack = ChatApplication.application?.activityStack
        // A null stack counts as MainActivity not running.
        val mainPageIsRun = stack?.any { it is MainActivity } ?: false
        if (AuthCoreImplKt.isLogin() && mainPageIsRun) {
            MainActivity.start(this)
        } else {
            startActivity(Intent(this@LinkActivity, InitActivity::class.java))
        }
    }

}
