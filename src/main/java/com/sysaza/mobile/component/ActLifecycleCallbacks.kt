/*
 * Keeps every created activity in a stack and compares started and stopped counts to detect when
 * the whole app moves between foreground and background. On each such change it reports the state
 * for the current room through ReUsedSocketManager: 1 for foreground, 0 for background. It also
 * zeroes the content view's padding in UCropActivity whenever window insets are applied.
 */
package com.sysaza.mobile.component

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.yalantis.ucrop.UCropActivity
import java.util.Stack

class ActLifecycleCallbacks : Utils.ActivityLifecycleCallbacks() {
    var activities: Stack<Activity> = Stack()
    private var started = 0
    private var paused = 0
    private var resumed = 0
    private var stopped = 0
    private var isAppInForeground = false

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        // Pushed on create and removed on destroy, so the stack holds live activities in creation
        // order; removal can come from the middle.
        activities.push(activity)
        if (ActivityUtils.isActivityAlive(activity)) {
            if (activity is UCropActivity){
                activity.findViewById<View>(android.R.id.content)?.let {
                    // The insets are returned unconsumed after the padding is reset.
                    ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                        v.setPadding(0, 0, 0, 0)
                        insets
                    }
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        paused++
    }

    override fun onActivityResumed(activity: Activity) {
        resumed++
    }

    override fun onActivityStarted(activity: Activity) {
        // Checked before the increment: equal counts mean no activity was visible, so this start
        // brings the app forward. For example, started=2 and stopped=2 gives true, and started
        // then becomes 3.
        if (isAppShowFromBackground()) {
            isAppInForeground = true
            inApp(1)
        }
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        stopped++
        if (isAppShowFromBackground()) {
            isAppInForeground = false
            inApp(0)
        }
    }

    private fun isAppShowFromBackground(): Boolean {
        return started == stopped//切到了后台
    }

    private fun inApp(status: Int) {
        // With no room info nothing is sent, and both success and error results of the report are
        // ignored.
        val roomInfo = AvRoomDataManager.get().roomInfo ?: return
        ReUsedSocketManager.get().inApp(roomInfo.roomId, status, object :
            IMProCallBack() {
            override fun onSuccessPro(data: IMReportBean?) {
            }

            override fun onError(code: Int, error: String?) {
            }

        })
    }
}
