/*
 * Shows a full-screen red packet dialog that requests the packet data each time it resumes and
 * then renders it. The caller sets type, room uid and packet id through show, and onResume then
 * calls request, which hands the work to requestBody. Tapping the open button spins the icon and
 * calls the open API. On success, or on error code 20009, it requests again with different flags.
 * initView fills the shared views from redPkg, and in the animated path it waits for openVap
 * before picking one of the two result layouts by redAmount.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.e_2
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.RedPkg
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutRedPkgBinding
import com.sysaza.mobile.ui.me.bills.BillActivity
import com.sysaza.mobile.ui.room.RoomFrameActivity
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import com.sysaza.mobile.view.dialogmanager.DialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedPkgFragment :
    BaseDiaFragment<LayoutRedPkgBinding>(
        LayoutRedPkgBinding::inflate
    ) {

    /**
     * Sent to the open API through toString, so a null id is sent as the string "null".
     */
    var redPkgId: String? = null
    /**
     * Read by initView and the click handlers; when it is null, initView changes nothing and the
     * result button passes id 0.
     */
    var redPkg: RedPkg? = null
    var roomUid: String? = null
    var type: Int = 0
    /**
     * Stays true only until the first request, so only that request shows a progress dialog.
     */
    private var first = true
    override fun isCancel() = true

    override fun getWindowAnimationStyle(): Int = R.style.animate_dialog

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun getWindowWidthAndHeight(): Pair<Int, Int> = MATCH_PARENT to MATCH_PARENT

    private var animator: ObjectAnimator? = null

    /**
     * Chains two checks, first on the sender uid and then on the room uid, each passing the next
     * step as its callback, before isFriendResult gets the open and jump flags.
     */
    private fun isFriend(jump: Boolean, open: Boolean) {
        lifecycleScope.launch {
            isFriendCheckBlack(redPkg?.uid.toString()) {
                isFriendCheckBlack(redPkg?.roomUid.toString()) {
                    lifecycleScope.launch {
                        isFriendResult(open, jump)
                    }
                }
            }
        }
    }

    /**
     * Runs isFriendCheckBlackBody inside launchWithEx and passes the callback through unchanged.
     */
    private fun isFriendCheckBlack(id: String, function: () -> Unit) {
        lifecycleScope.launchWithEx {
            isFriendCheckBlackBody(id, function)
        }
    }

    /**
     * findTv shows only for an on-mic packet (isOnMic == 1) from another room. For example, with
     * isOnMic 1, roomUid "A" and current room "B" it is visible; with either "A" and "A" or
     * isOnMic 0 it is gone.
     */
    @SuppressLint("SetTextI18n")
    fun initView(animate: Boolean) {
        redPkg?.let { redPkgInfo ->
            // 判断红包是否是在麦上红包
            binding.findTv.visibility =
                if (redPkgInfo.isOnMic != 1 || roomUid == AvRoomDataManager.get().roomUid) View.GONE else View.VISIBLE
            for (view in listOf(binding.avatarIv, binding.mainAvatarIv, binding.emptyAvatarIv)) {
                view.loadUrl(redPkgInfo.userAvatar)
            }
            for (view in listOf(binding.openNickTv, binding.unOpenNickTv, binding.emptyNickTv)) {
                view.text = redPkgInfo.userNick
            }
            for (view in listOf(binding.mainMsgTv, binding.unOpenMsgTv)) {
                view.text = redPkgInfo.msg
            }
            // A positive amount uses color_ffc200; zero or a negative amount uses bg_55. The same
            // color goes to both the result text and its line.
            val color =
                if (redPkgInfo.redAmount > 0) R.color.color_ffc200 else R.color.bg_55
            binding.resultTv.color(color)
            binding.resultLineV.bg(color)
            // For a positive amount the empty group is hidden. The unopened group is hidden here
            // only without animation; the animated path leaves it as is.
            if (redPkgInfo.redAmount > 0) {
                binding.emptyGp.visibility = View.INVISIBLE
                if (!animate) {
                    binding.unOpenGp.visibility = View.INVISIBLE
                }
            }
            //先抢红包动画再显示列表
            if (animate) {
                openVap {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (redPkgInfo.redAmount <= 0) {
                            initViewResult2(redPkgInfo)
                        } else {
                            initViewResult1(redPkgInfo)
                        }
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (redPkgInfo.redAmount <= 0) {
                        initViewResult2(redPkgInfo)
                    } else {
                        initViewResult1(redPkgInfo)
                    }
                }
            }
        }
    }

    /**
     * Starts the spin and waits 500 ms, one full turn at the set duration, before calling the API.
     * Success requests with jump and open true, code 20009 requests with jump false and open true,
     * and any other failure toasts its message. The icon is hidden afterwards in every case.
     */
    private fun open() {
        lifecycleScope.launchWithEx {
            openAnim()
            delay(500L)
            baseCallApi {
                roomApi().open(RedPkgOpenBody(redPkgId.toString())).checkResp()
            }.onSuccess {
                request(true, true)
            }.onNetFailure {
                if (it.code == 20009) request(false, true) else toast(it.msg)
            }
            animator?.pause()
            binding.openIv.clearAnimation()
            binding.openIv.visibility = View.GONE
        }
    }

    private fun openAnim() {
        lifecycleScope.launch {
            // A repeatCount of -1 means infinite, so the icon keeps rotating until open pauses the
            // animator.
            animator = ObjectAnimator.ofFloat(binding.openIv, "rotationY", 0F, 360F).apply {
                duration = 500
                repeatCount = -1
            }
            animator?.start()
        }
    }

    /**
     * loadVapBitmap runs on IO and is awaited, then openVapResult gets the result and the callback
     * on the main thread.
     */
    private fun openVap(theResult: () -> Unit) {
        lifecycleScope.launch {
            val mResult = async(Dispatchers.IO) {
                loadVapBitmap()
            }.await()
            withContext(Dispatchers.Main) {
                openVapResult(mResult, theResult)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        request(false, false)
    }

    private fun request(jump: Boolean, open: Boolean) {
        // launchWhenResumed holds the body until the fragment is resumed. first is cleared before
        // the dialog is shown, so later calls, such as those from open, pass a null dialog.
        lifecycleScope.launchWhenResumed {
            val dialog = if (first) DialogManager(context) else null
            first = false
            dialog?.showProgressDialog(c0_2.b(R.string.loading))
            launchWithEx {
                requestBody(jump, open, dialog)
            }
        }
    }

    override fun initViews(view: View?) {
        // viewBillTv opens the bill screen with type 3, and findTv opens the packet's room only
        // when redPkg is set.
        setViewsNoRepeatClick(
            arrayOf(binding.findTv, binding.openIv, binding.viewBillTv, binding.resultTv, binding.closeIv)
        ) {
            when (it) {
                binding.closeIv -> {
                    dismiss()
                }

                binding.openIv -> {
                    open()
                }

                binding.viewBillTv -> { //账单
                    BillActivity.start(
                        context, 3
                    )
                }

                binding.resultTv -> {
                    RedPkgDetailActivity.start(context, redPkg?.id ?: 0)
                }

                binding.findTv -> {
                    redPkg?.let {
                        RoomFrameActivity.start(context, it.roomUid, "1", "")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that the full-screen style is in place when
        // the dialog is built.
        setStyle(
            STYLE_NO_TITLE, R.style.Widget_FullScreenDialogFragment
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getWindow()?.let {
            e_2.l(it)
            e_2.j(it)
        }
    }

    fun show(
        mFragmentManager: FragmentManager,
        type: Int,
        roomUid: String,
        redPkgId: String? = null,
    ) {
        // The arguments are stored before showing so that the request made in onResume can read
        // them.
        this.type = type
        this.roomUid = roomUid
        this.redPkgId = redPkgId
        show(mFragmentManager)
    }
}
