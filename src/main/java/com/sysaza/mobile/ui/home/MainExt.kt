/*
 * Extension functions on MainActivity that run the home screen's startup flow: an optional
 * once-a-day opening video, then a chain of popups, plus NIM message observers, an update dialog
 * and the floating room window. showAppScreen either plays the video or goes straight to
 * dialogShow, and playMp4's completion handler also ends in dialogShow. dialogShow chains its
 * popups so that each step leads to the next: the activity page, then daily sign, then the
 * guess-room popup. Shared preference keys HOME_SCREEN_REM and updataDialogDissTime hold the
 * timestamps that decide when the video and the optional update dialog may appear again.
 */
package com.sysaza.mobile.ui.home

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sysaza.base.core.DemoCache
import com.sysaza.base.core.eventbus.NIMReceiveRecentContactEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.CheckUpdataBean
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.base.utils.SpUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.component.DaemonService
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.home.fragment.HomeActFragment
import com.sysaza.mobile.ui.home.fragment.HomeDailySignFragment
import com.sysaza.mobile.ui.home.fragment.HomeGuessFragment
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.utils.ext.currentTicket
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.load
import com.tencent.qgame.animplayer.util.ScaleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Does nothing without a positive uid and a non-empty ticket. Otherwise it requests the H5
 * activity list and shows popups one after another in a fixed order.
 */
fun MainActivity.dialogShow() {
    if (currentUid() <= 0 || currentTicket().isNullOrEmpty()) return
    // The block only starts once the activity reaches RESUMED, so the fragments are shown on an
    // active FragmentManager.
    lifecycleScope.launchWhenResumed {
        // Last step of the chain. It fetches guess rooms with argument "3" and shows
        // HomeGuessFragment only when the result is non-null and non-empty.
        fun like() {
            lifecycleScope.launch {
                flow {
                    val result = peachService.homeGuessRoom("3")
                    if (result.code != ServiceResult.SUCCESS) {
                        // A non-success code becomes a BusinessException instead of an emitted
                        // value. It uses errmsg when that is non-empty and message otherwise, the
                        // same pattern used by every request in this file.
                        throw BusinessException(
                            result.code,
                            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                        )
                    }
                    emit(result.data)
                }
                    .flowOn(Dispatchers.IO)
                    .onEachAndCatch(false) {
                        if (!it.isNullOrEmpty()) {
                            HomeGuessFragment().show(supportFragmentManager, it)
                        }
                    }.launchIn(this)
            }
        }

        // Only a starlight user with type 1 sees the sign dialog, and like is stored as its block
        // to run from there. A null user or any other type goes straight to like.
        fun dailySign() {
            val temp = TempBean.starlightUser
            if (temp?.type == 1) {
                HomeDailySignFragment().apply {
                    block = { like() }
                }.show(supportFragmentManager)
            } else {
                like()
            }
        }

        launch {
            flow {
                val result = peachService.getH5Act("3")
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                // Wrapping the data in a Result lets the collector below handle a success value
                // and a failure value in one place.
                emit(Result.success(result.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Every outcome leads to dailySign: data present goes through
                    // HomeActFragment's callback, empty or null data calls it directly, and a
                    // Result carrying an exception calls it too. So a failed request does not stop
                    // the popup chain.
                    if (it.isSuccess) {
                        val data = it.getOrNull()
                        if (!data.isNullOrEmpty()) {
                            // dailySign is handed to the fragment as its callback instead of being
                            // called here directly.
                            HomeActFragment()
                                .show(supportFragmentManager, data) {
                                    dailySign()
                                }
                        } else {
                            dailySign()
                        }
                    }
                    if (it.exceptionOrNull() != null) {
                        dailySign()
                    }
                }
        }
    }
}

/**
 * Registers three NIM observers with true and removes them with false on ON_DESTROY. The observers
 * are kept in local vals because removal must pass the same instances that were registered.
 */
fun MainActivity.initNim() {
    val msgStatusObserver = Observer<IMMessage> { data ->
            if (data.status == MsgStatusEnum.success) {
                flow {
                    val result = peachService.chatCount(data.sessionId)
                    if (result.code != ServiceResult.SUCCESS) {
                        throw BusinessException(
                            result.code,
                            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                        )
                    }
                    emit(result.data)
                }.flowOn(Dispatchers.IO)
                    .onEachAndCatch(false)
                    .launchIn(lifecycleScope)
            }
        }
    NIMClient.getService(MsgServiceObserve::class.java)
        .observeMsgStatus(msgStatusObserver, true)

    NimInitUtils.registerP2PCustomization()
    val recentContactObserver = Observer<List<RecentContact>> { data ->
            if (!data.isNullOrEmpty()) {
                // Any non-empty batch of recent contacts posts one NIMReceiveRecentContactEvent,
                // which carries no payload.
                postEvent(NIMReceiveRecentContactEvent())
            }
        }
    NIMClient.getService(MsgServiceObserve::class.java)
        .observeRecentContact(recentContactObserver, true)
    val receiveMessageObserver = Observer<List<IMMessage>> {

        }
    NIMClient.getService(MsgServiceObserve::class.java)
        .observeReceiveMessage(receiveMessageObserver, true)

    // Without this removal the NIM service would keep references to observers that capture the
    // destroyed activity.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            val service = NIMClient.getService(MsgServiceObserve::class.java)
            service.observeMsgStatus(msgStatusObserver, false)
            service.observeRecentContact(recentContactObserver, false)
            service.observeReceiveMessage(receiveMessageObserver, false)
        }
    })
}


/**
 * Does nothing when data is null or updateVersion is empty. Status 1 returns, 3 makes the update
 * forced, and 4 or any other value leaves it optional.
 */
fun MainActivity.onVersionUpdateDialog(data: CheckUpdataBean?) {
    if (data != null && !TextUtils.isEmpty(data.updateVersion)) {
        var isForce = false
        when (data.status) {
            1 -> return
            3 -> isForce = true
            4 -> isForce = false
        }
        /**
         * 判断当前取关注关闭弹窗以来是否超过24小时，超过了再次弹窗
         */
        val lastTime: Long = SpUtils.get(this, "updataDialogDissTime", 0L) as Long
        // Example: an optional update dismissed 10 hours ago gives 36,000,000 ms, which is less
        // than 86,400,000, so the method returns. A forced update skips this check. The stored
        // default of 0 lets the first check pass.
        if (System.currentTimeMillis() - lastTime < 24 * 60 * 60 * 1000 && !isForce) return

        val updateDialog = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
            .setTitle(getString(R.string.common_update_dialog_title))
            .setMessage(if (!TextUtils.isEmpty(data.updateVersionDesc)) data.updateVersionDesc else data.versionDesc)
            .setPositiveButton(getString(R.string.common_update_dialog_confirm)) { _, _ ->
                val url: String? = data.downloadUrl
                val netWorkUrl = if (!TextUtils.isEmpty(url)) url else "https://www.baidu.com/"
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.data = Uri.parse(netWorkUrl)
                startActivity(viewIntent)
                // Finishes the activity after handing the link to whatever app handles
                // ACTION_VIEW.
                finish()
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                if (isForce) {
                    // For a forced update, cancel closes the activity and does not record a
                    // dismissal time.
                    finish()
                    return@setNegativeButton
                }
                /**
                 * 再次打开时间超过24后再弹窗
                 */
                SpUtils.put(this, "updataDialogDissTime", System.currentTimeMillis())
            }
            .create()
        updateDialog.setCanceledOnTouchOutside(false)
        // Back-button cancel is allowed only when the update is optional. Touch-outside cancel is
        // disabled in every case.
        updateDialog.setCancelable(!isForce)
        val window = updateDialog.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        updateDialog.window?.attributes = params
        updateDialog.show()
    }
}

/**
 * Plays the video once with center crop. On completion it hides the view, stores the time in
 * HOME_SCREEN_REM and starts the popup chain.
 */
fun MainActivity.playMp4(url: String?) {
    binding.animView.setScaleType(ScaleType.CENTER_CROP)
    binding.animView.setLoop(1)
    binding.animView.isVisible = true
    binding.animView.setAnimListener(object : VapAnimListener() {
        override fun onVideoComplete() {
            super.onVideoComplete()
            // The listener callback is moved to the main dispatcher before touching the view and
            // showing fragments.
            lifecycleScope.launch(Dispatchers.Main) {
                binding.animView.isVisible = false
                // showAppScreen compares this timestamp with the current day, so a completed video
                // is not played again on the same day.
                SPUtils.getInstance().put("HOME_SCREEN_REM", System.currentTimeMillis())
                dialogShow()
            }
        }
    })
    binding.animView.load(url)
}

fun MainActivity.showAppScreen() {
    // Same login guard as dialogShow.
    if (currentUid() <= 0 || currentTicket().isNullOrEmpty()) return
    val isLt =
        DateTimeUtils.isSameDay(SPUtils.getInstance().getLong("HOME_SCREEN_REM"), System.currentTimeMillis())
    // When HOME_SCREEN_REM is not today, the video is chosen. If the cached init info has no video
    // URL, it falls back to dialogShow.
    if (!isLt) {
        val initInfo = DemoCache.readInitInfo()
        val screenVo = initInfo?.appOpenScreenVO
        lifecycleScope.launch {
            if (TextUtils.isEmpty(screenVo?.videoUrl)) {
                dialogShow()
            } else {
                // Waits 400 ms inside lifecycleScope before playing. If the activity is destroyed
                // during the wait, the coroutine is cancelled and nothing plays.
                delay(400)
                playMp4(screenVo?.videoUrl)
            }
        }
    } else {
        dialogShow()
    }
}

/**
 * Shows the current room's avatar on the float window, or clears it when there is no room. It then
 * starts DaemonService in both cases.
 */
fun MainActivity.updateRoomState() {
    val info = AvRoomDataManager.get().roomInfo
    if (info != null) {
        binding.floatWindow.loadAvatarOnMain(info.avatar)
    } else {
        binding.floatWindow.clearAnimOnMain()
    }
    DaemonService.start(this)
}
