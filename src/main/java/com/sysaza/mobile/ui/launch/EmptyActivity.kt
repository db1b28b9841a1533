/*
 * Acts as a transparent relay that reads its target from intent extras, closes itself at once and
 * opens the next screen. When PackageValidator returns 1 or 2, a logged-in user with MainActivity
 * on the app's activity stack goes either to an audio room (TYPE 1) or to MainActivity. In every
 * other case InitActivity is started, with FLAG_ACTIVITY_NEW_TASK added when the package check
 * fails.
 */
package com.sysaza.mobile.ui.launch

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.netease.nim.uikit.R
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.utils.PackageValidator
import com.sysaza.mobile.ChatApplication
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutTransparentBinding
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity

class EmptyActivity : BaseActivity<LayoutTransparentBinding>(LayoutTransparentBinding::inflate) {
    /**
     * These defaults are replaced in initViews, where a missing TYPE extra reads as 0, not 1, so
     * it leads to MainActivity rather than the room.
     */
    private var mType = 1
    private var mRoomType = 3
    private var mRoomUid: Long = 0
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(savedInstanceState: Bundle?) {
        // A touch closes the screen, and returning false leaves the event unconsumed.
        findViewById<View>(R.id.content_layout).setOnTouchListener { _, _ ->
            finish()
            false
        }
        val intent = intent
        mType = intent.getIntExtra("TYPE", 0)
        mRoomType = intent.getIntExtra("ROOM_TYPE", 3)
        mRoomUid = intent.getLongExtra("ROOM_UID", 0)
        // finish() only marks the activity as finishing, so the code below still runs and starts
        // the next screen.
        finish()

        val packageState = PackageValidator.check(this, packageName)
        if (packageState == 1 || packageState == 2) {
            val stack = ChatApplication.application?.activityStack
            // A null application or stack counts as MainActivity not running.
            val mainPageIsRun = stack?.any { it is MainActivity } ?: false
            if ((AuthCoreImplKt.isLogin()) && mainPageIsRun) {
                if (mType == 1) {
                    AudioRoomActivity.start(this, mRoomUid, "1", "")
                } else {
                    MainActivity.start(this)
                }
            } else {
                startActivity(Intent(this@EmptyActivity, InitActivity::class.java))
            }
        } else {
            startActivity(Intent(this@EmptyActivity, InitActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
