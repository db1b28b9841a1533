/*
 * Shows a red packet in a full-screen dialog and lets the user open it. Each resume calls request,
 * which fetches the packet by redPkgId if one is set, or otherwise for the room in roomUid. The
 * fetched packet is stored in redPkg and drawn by initView as either an amount or an empty state.
 * Tapping openIcon spins it, calls the take endpoint, shows a toast with the outcome, redraws with
 * the opening video and posts the result on EventBus. show must set type and roomUid before the
 * dialog resumes, because the room-based fetch reads roomUid with !!.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.sysaza.base.core.eventbus.RedPkgCommentPasswordEvent
import com.sysaza.base.core.eventbus.RedPkgPullResultEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.RedPkg
import com.sysaza.base.net.coroutine.apiCallResult
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutRedPkgBinding
import com.sysaza.mobile.ui.me.bills.BillActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.dialogmanager.DialogManager
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RedPkgFragment : BaseDiaFragment<LayoutRedPkgBinding>(LayoutRedPkgBinding::inflate) {
    /**
     * Last packet fetched or taken. While it is null, initView only makes contentLayout visible
     * and the click handlers that need a packet do nothing.
     */
    var redPkg: RedPkg? = null
    /**
     * Passed to redPacketTake. The value 2 makes rightButton enter the packet's room and changes
     * the label in showPasswordStatus.
     */
    var type = 0
    var roomUid: String? = null
    /**
     * When non-null, request fetches this specific packet instead of the room's current one.
     */
    var redPkgId: String? = null
    /**
     * Infinite spin on openIcon. It is cancelled when a take succeeds, ended when it fails, and
     * released in onDestroyView.
     */
    var animator: ObjectAnimator? = null
    /**
     * Stays true until isFriend first reveals the container. While true, request shows a progress
     * dialog and initView shows results without the transition animation.
     */
    private var first = true
    /**
     * Stores the arguments before super.show, so the onResume that follows already sees them in
     * request.
     */
    fun show(
        manager: FragmentManager,
        type: Int,
        roomUid: String,
        redPkgId: String? = null
    ) {
        this.type = type
        this.roomUid = roomUid
        this.redPkgId = redPkgId
        super.show(manager)
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> = ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCancel() = true

    override fun initViews(view: View?) {
        // Inside the handler, this is the clicked view, so the when compares it against each
        // binding view.
        viewsNoRepeatClick(
            arrayOf(
                binding.buttonText,
                binding.openIcon,
                binding.leftButton,
                binding.amountText,
                binding.container,
                binding.rightButton,
                binding.countText,
                binding.footerLine,
                binding.divider
            )
        ) {
            when (this) {
                binding.container -> dismissSafe()
                binding.openIcon -> open()
                binding.leftButton -> BillActivity.start(context, 3)
                // Opens the detail screen with id 0 when no packet has loaded yet.
                binding.countText, binding.footerLine, binding.divider, binding.amountText -> RedPkgDetailActivity.start(
                    context,
                    redPkg?.id ?: 0
                )

                // initView shows this button only when the packet's owner is on mic in a room
                // other than roomUid, so it takes the user to that room.
                binding.buttonText -> redPkg?.let { AudioRoomActivity.start(context, it.roomUid.toLong(), "1", "") }
                binding.rightButton -> redPkg?.let {
                    // With type 2 the message is left in TempBean for the room being entered. Any
                    // other type posts it as a password event instead. In both cases the dialog
                    // then closes.
                    if (type == 2) {
                        TempBean.redPkgMsg = it.msg
                        AudioRoomActivity.start(context, it.roomUid.toLong(), "1", "")
                    } else {
                        EventBus.getDefault().post(RedPkgCommentPasswordEvent(it.msg))
                    }
                    dismissSafe()
                }
            }
        }
    }

    private fun open() {
        // The spin starts first, and the 500 ms delay lets it play one full turn before the
        // request goes out.
        lifecycleScope.launch {
            openAnim()
            delay(500)
            flow { emitAll(apiCallResult { peachService.redPacketTake(type, roomUid.orEmpty(), redPkgId) }) }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect(object : FetchCollector<RedPkg>(this@RedPkgFragment) {
                    override suspend fun onSuccess(data: RedPkg?) {
                        animator?.cancel()
                        data?.apply {
                            // When the current user is the taker, the toast shows the taken
                            // amount, e.g. +5, only if recvRedType is 0 and vipUser is not
                            // concealed, and +*** otherwise. Another taker means the user was too
                            // slow while money remains, or the packet is empty when redAmount is 0
                            // or less.
                            if (userNo == SpData.getAccid()) toast(if (recvRedType == 0 && vipUser?.isConcealed != 1) "+$getAmount" else "+***")
                            else if (redAmount > 0) toast("${getString(R.string.too_slow_to_grab)}, %1\$s\u2026\u2026\u2026\u2026".format(userNick))
                            else toast(userNick + "\u2026\u2026" + getString(R.string.red_pkg_empty_simple))
                        }
                        // Stores the taken packet, even a null one, and redraws with play true so
                        // the opening video runs. Listeners get the result only after the redraw
                        // has started.
                        this@RedPkgFragment.redPkg = data
                        initView(true)
                        EventBus.getDefault().post(RedPkgPullResultEvent(data))
                    }

                    override suspend fun onError(
                        code: Int?,
                        errMessage: String?,
                        errType: Int
                    ) {
                        // end() stops the infinite spin at its final rotation rather than leaving
                        // it mid-turn. The one-second delay keeps the error toast on screen before
                        // the view resets to its packet-less state.
                        animator?.end()
                        toast(errMessage)
                        delay(1000)
                        redPkg = null
                        initView(true)
                    }
                })
        }
    }

    private fun openAnim() {
        lifecycleScope.launch {
            // Rotates around the vertical axis from 0 to 360 degrees, one turn every 500 ms.
            animator = ObjectAnimator.ofFloat(binding.openIcon, "rotationY", 0f, 360f).apply {
                duration = 500
                // The spin continues until stopped elsewhere.
                repeatCount = ValueAnimator.INFINITE
            }
            animator?.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the bill or detail screens fetches the packet
        // again without the opening video.
        request(false, false)
    }

    /**
     * jump asks to move into the packet's room, and open asks to play the opening video. The
     * branch on redPkgId picks the endpoint. The jump branch and the else branch call the same
     * room endpoint and differ only in the jump value the handler sees.
     */
    fun request(jump: Boolean, open: Boolean) {
        lifecycleScope.launchWhenResumed {
            // Only the first load shows a progress dialog. The dialog is handed to the collector.
            val dialog = if (first) DialogManager(context) else null
            dialog?.showProgressDialog(StringUtils.getString(R.string.app_loading))
            launch {
                when {
                    redPkgId != null -> flow { emitAll(apiCallResult { peachService.redPacket(roomUid.orEmpty(), redPkgId!!) }) }
                        .flowOn(Dispatchers.IO)
                        .catchNet(false)
                        .collect(object : FetchCollector<RedPkg>(this@RedPkgFragment, dialog) {
                            override suspend fun onSuccess(data: RedPkg?) {
                                // The current user's own packet is drawn without any room jump.
                                // For other packets with jump set, drawing is left to
                                // isFriend(true, true), which redraws with the video and may
                                // switch rooms.
                                if (data?.userNo == SpData.getAccid()) {
                                    this@RedPkgFragment.redPkg = data
                                    initView(open)
                                    isFriend(false, open)
                                } else {
                                    data?.apply {
                                        if (jump) {
                                            this@RedPkgFragment.redPkg = this
                                            isFriend(true, true)
                                        } else {
                                            this@RedPkgFragment.redPkg = this
                                            initView(open)
                                            isFriend(false, open)
                                        }
                                    }
                                }
                            }

                            override suspend fun onError(
                                code: Int?,
                                errMessage: String?,
                                errType: Int
                            ) {
                                // After the base error handling, the whole dialog closes, because
                                // there is no packet to show.
                                super.onError(code, errMessage, errType)
                                dismiss()
                            }
                        })

                    // Reached only when no packet id is set and jump is true, so the else clause
                    // inside onSuccess never runs here.
                    jump -> flow { emitAll(apiCallResult { peachService.redPacket(roomUid!!) }) }
                        .flowOn(Dispatchers.IO)
                        .catchNet(false)
                        .collect(object : FetchCollector<RedPkg>(this@RedPkgFragment, dialog) {
                            override suspend fun onSuccess(data: RedPkg?) {
                                if (data?.userNo == SpData.getAccid()) {
                                    this@RedPkgFragment.redPkg = data
                                    initView(open)
                                    isFriend(false, open)
                                } else {
                                    data?.apply {
                                        if (jump) {
                                            this@RedPkgFragment.redPkg = this
                                            isFriend(true, true)
                                        } else {
                                            this@RedPkgFragment.redPkg = this
                                            initView(open)
                                            isFriend(false, open)
                                        }
                                    }
                                }
                            }

                            override suspend fun onError(
                                code: Int?,
                                errMessage: String?,
                                errType: Int
                            ) {
                                super.onError(code, errMessage, errType)
                                dismiss()
                            }
                        })

                    else -> flow { emitAll(apiCallResult { peachService.redPacket(roomUid!!) }) }
                        .flowOn(Dispatchers.IO)
                        .catchNet(false)
                        .collect(object : FetchCollector<RedPkg>(this@RedPkgFragment, dialog) {
                            override suspend fun onSuccess(data: RedPkg?) {
                                if (data?.userNo == SpData.getAccid()) {
                                    this@RedPkgFragment.redPkg = data
                                    initView(open)
                                    isFriend(false, open)
                                } else {
                                    data?.apply {
                                        if (jump) {
                                            this@RedPkgFragment.redPkg = this
                                            isFriend(true, true)
                                        } else {
                                            this@RedPkgFragment.redPkg = this
                                            initView(open)
                                            isFriend(false, open)
                                        }
                                    }
                                }
                            }

                            override suspend fun onError(
                                code: Int?,
                                errMessage: String?,
                                errType: Int
                            ) {
                                super.onError(code, errMessage, errType)
                                dismiss()
                            }
                        })
                }
            }
        }
    }

    /**
     * Reveals the container on first use and redraws. It then switches room after 1.5 s only when
     * jump is set, the user is currently in a different room and the owner is not on mic. The
     * on-mic case is left to buttonText.
     */
    fun isFriend(jump: Boolean, open: Boolean) {
        lifecycleScope.launch {
            if (first) {
                binding.container.visibility = View.VISIBLE
                first = false
            }
            initView(open)
            if (jump && AvRoomDataManager.get().roomUid != roomUid && redPkg?.isOnMic != 1) {
                delay(1500)
                redPkg?.let { AudioRoomActivity.start(context, it.roomUid.toLong(), "1", "") }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun initView(play: Boolean) {
        // Hidden first so that content reappears only after one of the branches below picks a
        // state.
        binding.contentLayout.visibility = View.GONE
        redPkg?.let {
            binding.buttonText.visibility =
                if (it.isOnMic == 1 && roomUid != AvRoomDataManager.get().roomUid) View.VISIBLE else View.GONE
            // For a concealed sender, all three image views get the concealed drawable instead of
            // the avatar URL, and the name fields below get the concealed string.
            listOf(binding.avatarImage, binding.coverImage, binding.senderAvatar).forEach {image ->
                if (it.vipUser?.isConcealed == 1) image.setImageResource(R.drawable.bg_crd_concealed_city) else image.loadUrl(it.userAvatar)
            }
            listOf(binding.openText, binding.footerSubtitle, binding.senderName).forEach {txt ->
                if (it.vipUser?.isConcealed == 1) txt.text = context?.getString(R.string.concealed) else txt.text = it.userNick
            }
            setRedPkgContentTips(it.msg, it.type)
            // A positive amount uses textColor1 for the amount and divider, and an empty packet
            // uses textColor7.
            val resId = if (it.redAmount > 0) {
                R.color.textColor1
            } else {
                R.color.textColor7
            }
            binding.amountText.color(resId)
            binding.divider.bg(resId)
            if (it.redAmount > 0) {
                // On the first load the content and cover just appear; later loads run the result
                // transition between them. The owner viewing from inside roomUid without
                // concealment sees redAmount, and everyone else sees getAmount. For example, with
                // redAmount 100 and getAmount 20, the owner in that room sees 100.
                fun result() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.contentLayout.visibility = View.VISIBLE
                        if (!first) {
                            PlayAnimUtils.playSetResultAnim(binding.contentLayout, binding.coverGroup)
                        } else {
                            binding.contentLayout.visibility = View.VISIBLE
                            binding.coverGroup.visibility = View.VISIBLE
                        }
                        binding.amountText.text = numberFormat(
                            if (
                                it.userNo == SpData.getAccid() &&
                                AvRoomDataManager.get().roomUid == roomUid &&
                                it.vipUser?.isConcealed != 1
                            ) it.redAmount.toDouble() else it.getAmount.toDouble()
                        )

                        // The balance line is shown only to the packet's owner.
                        binding.footerNote.isVisible = it.userNo == SpData.getAccid()
                        binding.footerNote.text = getString(R.string.red_pkg_my_balance) + it.balance.toInt()
                    }
                }
                // INVISIBLE rather than GONE keeps the empty-state group's space in the layout
                // while the amount is shown.
                binding.resultGroup.visibility = View.INVISIBLE
                // With play set, result runs after the opening video starts. Without it, the
                // cover, open icon and footer are hidden and the result is shown at once.
                if (play) {
                    openVap {
                        result()
                    }
                } else {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.coverGroup.visibility = View.INVISIBLE
                    binding.openIcon.visibility = View.GONE
                    binding.footerGroup.visibility = View.GONE
                    result()
                }
            } else {
                // Empty packet: the owner gets the sender message, and others get a message
                // formatted with the owner's nick.
                fun result() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (!first) {
                            PlayAnimUtils.playSetResultAnim(binding.resultGroup, binding.coverGroup)
                        } else {
                            binding.resultGroup.visibility = View.VISIBLE
                            binding.coverGroup.visibility = View.VISIBLE
                        }
                        binding.statusText.text = if (it.userNo == SpData.getAccid()) {
                            getString(R.string.red_pkg_send_empty_msg)
                        } else {
                            getString(R.string.red_pkg_empty_msg, it.userNick)
                        }
                    }
                }
                binding.contentLayout.visibility = View.VISIBLE
                if (play) {
                    openVap {
                        result()
                    }
                } else {
                    result()
                }
            }
        } ?: run {
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Type 1 draws an exclusive tip, with 35 dp margins, a background, padding and two span lines
     * that embed redPkgTips. Any other type shows redPkgTips as plain text with 25 dp margins and
     * no background. The cover title copies whichever text results.
     */
    private fun setRedPkgContentTips(redPkgTips: String?, redPkgType: Int) {
        val params = binding.footerTitle.layoutParams as ConstraintLayout.LayoutParams
        if (redPkgType == 1) {
            params.marginStart = 35.dp2px()
            params.marginEnd = 35.dp2px()
            binding.footerTitle.setBackgroundResource(R.drawable.ic_red_pkg_tips_bg)
            binding.footerTitle.setPadding(11.dp2px(), 7.dp2px(), 11.dp2px(), 7.dp2px())
            SpanUtils.with(binding.footerTitle)
                .append(getString(R.string.red_pkg_exclusive_tips))
                .append("\n")
                .append(getString(R.string.red_pkg_exclusive_tips1, redPkgTips))
                .create()
        } else {
            params.marginStart = 25.dp2px()
            params.marginEnd = 25.dp2px()
            binding.footerTitle.setBackgroundResource(0)
            binding.footerTitle.setPadding(0, 0, 0, 0)
            binding.footerTitle.text = redPkgTips
        }
        // Reassigning the params applies the changed margins, because editing the existing object
        // alone does not request a new layout.
        binding.footerTitle.layoutParams = params
        binding.coverTitle.text = binding.footerTitle.text
    }

    /**
     * Turns the dialog into its password step: the open control, amount and divider are hidden and
     * the footer with rightButton is shown. The label is scramble for type 2 and unlock otherwise.
     */
    fun showPasswordStatus() {
        binding.openIcon.visibility = View.GONE
        binding.amountText.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.rightButton.text =
            if (type == 2) getString(R.string.scramble_immediately) else getString(
                R.string.dialog_button_unlock
            )
        binding.footerGroup.visibility = View.VISIBLE
    }

    /**
     * Builds the avatar bitmap for the opening video, then hands it and theResult to
     * RedPkgVapOpen.
     */
    private fun openVap(theResult: () -> Unit) {
        lifecycleScope.launch {
            // A concealed sender uses the local concealed drawable, so no avatar is downloaded.
            val bitmap = if (redPkg?.vipUser?.isConcealed == 1) {
                BitmapFactory.decodeResource(
                    context?.resources, R.drawable.bg_crd_concealed_city
                )
            } else {
                // Glide's submit().get() blocks until the image loads, so it runs on the IO
                // dispatcher at a 90 dp target size. A failed load yields null, and null is passed
                // on as the bitmap.
                val bitmapDeferred = async(Dispatchers.IO) {
                    try {
                        Glide.with(this@RedPkgFragment)
                            .asBitmap()
                            .override(90.dp2px())
                            .load(redPkg?.userAvatar)
                            .submit()
                            .get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                bitmapDeferred.await()
            }
            // The opening video shows the avatar and hands on to theResult while it plays.
            RedPkgVapOpen(this@RedPkgFragment, bitmap, theResult).run()
        }
    }

    override fun getWindowAnimationStyle() = R.style.DialogScaleAnimStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before super.onCreate, because the dialog is built from it
        // afterwards.
        setStyle(STYLE_NO_TITLE, R.style.full_screen)
        super.onCreate(savedInstanceState)
    }

    override fun getWindowGravity() = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the status and navigation bars transparent so the full-screen window draws behind
        // them.
        dialog?.window?.let {
            BarUtils.transparentStatusBar(it)
            BarUtils.transparentNavBar(it)
        }
    }

    override fun onDestroyView() {
        // The spin repeats forever, so it is cancelled here to stop it from running against a
        // destroyed view.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }
}
