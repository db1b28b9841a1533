/*
 * Shows a full-screen game dialog for a room. The player picks a stake, and the dialog deducts the
 * stake's cost from the displayed balance. It asks LuckyRabbitVm to travel, optionally plays an
 * SVGA animation, then lists the results and refreshes the board. Two view-model streams drive it:
 * luckyRabbitData fills the balance and the eight-option ring, and travelData delivers each draw's
 * outcome. mCanSelect serialises draws: it is cleared when a request is sent and set again only by
 * cancelAnim, which runs after a result, a failure or view teardown.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.netease.nim.uikit.R
import com.sysaza.base.core.luckyrabbit.LuckyRabbit
import com.sysaza.base.core.luckyrabbit.LuckyRabbitResultPkg
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.component.NetworkChangedReceiver
import com.sysaza.mobile.databinding.FragmentLuckyRabbitBinding
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.room.game.luckyrabbit.adapter.LuckyRabbitAdapter
import com.sysaza.mobile.ui.room.game.luckyrabbit.adapter.LuckyRabbitResultAdapter
import com.sysaza.mobile.ui.room.game.luckyrabbit.vm.LuckyRabbitVm
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.view.callback.SimpleSVGACallback

/**
 * Registers itself as a connectivity listener so that regaining Wi-Fi or mobile data reloads the
 * board.
 */
class LuckyRabbitDialog :
    BaseDiaFragment<FragmentLuckyRabbitBinding>(FragmentLuckyRabbitBinding::inflate),
    NetworkChangedReceiver.ConnectiveChangedListener {

    private var mScaleInAnimation: Animation? = null
    private var mScaleOutAnimation: Animation? = null
    private var roomId: Long = 0L
    private val mAdapter = LuckyRabbitAdapter()
    private val mResultAdapter = LuckyRabbitResultAdapter()
    private var mAnimation = ValueAnimator()
    /**
     * False while a draw is in flight; operate refuses new draws until cancelAnim sets it back to
     * true.
     */
    private var mCanSelect: Boolean = true
    /**
     * Amount sent to travel: 1, 10 or 100, written by operateCommon for stake types 1, 2 and 3.
     */
    private var typeCoin = 1
    /**
     * Last stake type tapped, reused by the result panel's repeat button.
     */
    private var mSelectType = 1
    private val mViewModel by viewModels<LuckyRabbitVm>()


    /**
     * Unlocks drawing and clears the highlighted cell; -1 means no cell is highlighted.
     */
    private fun cancelAnim() {
        mCanSelect = true
        mAdapter.makeSelectPosition(-1)
    }


    override fun getWithStyle(): Boolean {
        return true
    }

    override fun change2NoConnection() {

    }


    override fun wifiChange2MobileData() {
    }

    override fun mobileDataChange2Wifi() {
    }

    /**
     * Both reconnect callbacks reload the board and balance; the other connectivity changes are
     * ignored.
     */
    override fun connectiveWifi() {
        request()
    }

    override fun connectiveMobileData() {
        request()
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Zero means the window behind the dialog is not dimmed, and the window fills the screen.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }


    override fun initViews(mainView: View?) {
        // Reading the argument rather than only the field keeps roomId when the fragment is
        // recreated from its saved arguments.
        roomId = arguments?.getLong("room_id", roomId) ?: roomId
        binding.apply {
            // Tapping anywhere on the background closes the dialog.
            root.noMultiClick {
                dismissSafe()
            }
            viewsClick(resultBinding.firstImage) {
                onClick(it)
            }
        }
        initAnimation()
        // Paired with the unregister in onDestroy.
        NetworkChangedReceiver.getInstance().apply {
            registerConnectiveChange(this@LuckyRabbitDialog)
        }
        initObserver()
        initView()
    }

    private fun initAnimation() {
        mScaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in)
        mScaleOutAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_out)
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        observerKt(mViewModel.luckyRabbitData) {
            it.justSuccess {
                if (it == null) {
                    return@justSuccess
                }
                binding.titleText.text =
                    "${it.goldNum}"
                val optionList = it.optionList
                // The reordering below reads indices 0 to 7, so a list with fewer than eight
                // options leaves the grid unchanged.
                if (optionList == null || optionList.size < 8) {
                    return@justSuccess
                }

                // Reorders the ring for a three-column grid so that indices run clockwise. Row 0
                // holds 0, 1, 2; row 1 holds 7, the inserted centre cell and 3; row 2 holds 6, 5,
                // 4.
                val newOptionList = mutableListOf<LuckyRabbit>()
                listOf(0, 1, 2, 7).forEach { position ->
                    val bean = optionList[position]
                    newOptionList.add(bean)
                }
                // LuckyRabbit(1) occupies position 4, the centre of the 3×3 grid.
                newOptionList.add(LuckyRabbit(1))
                listOf(3, 6, 5, 4).forEach { position ->
                    val bean = optionList[position]
                    newOptionList.add(bean)
                }
                mAdapter.setList(newOptionList)
            }
        }

        observerKt(mViewModel.travelData) {
            if (it.isSuccess) {
                val data = it.getOrNull()
                if (data != null) {
                    //获取status 1位 的数据
                    val last = data.results?.findLast {
                        it.status == 1
                    }
                    // The travel animation plays only when some result has status 1. The results
                    // are shown in onFinished, after the animation view is hidden. Otherwise they
                    // are shown at once.
                    if (last != null) {
                        binding.animationView.setCallback(object : SimpleSVGACallback {
                            override fun onFinished() {
                                super.onFinished()
                                binding.animationView.visibility = View.GONE
                                loadSuccess(data)

                            }

                            override fun onPause() {
                                super.onPause()

                            }

                            override fun onRepeat() {
                                super.onRepeat()

                            }

                            override fun onStep(frame: Int, percentage: Double) {

                                super.onStep(frame, percentage)

                            }

                        })
                        binding.animationView.decodeAssert("lucky_rabbit_travel.svga", cb = binding.animationView.callback)
                    } else loadSuccess(data)
                }
            }
            // On failure, it restores the buttons and unlocks drawing. It also reloads, so the
            // locally deducted balance is replaced by the server's value.
            it.onNetFailure { e ->
                resetBtn()
                cancelAnim()
                request()
                toast(e.message)
            }

        }
    }

    private fun initView() {
        binding.apply {
            recyclerView.apply {
                adapter = mAdapter
                // Scrolling is disabled in both directions so the nine cells stay fixed as a
                // board.
                layoutManager = object : GridLayoutManager(context, 3) {
                    override fun canScrollVertically() = false
                    override fun canScrollHorizontally() = false
                }
            }

            resultBinding.recordList.apply {
                layoutManager = GridLayoutManager(context, 3)
                adapter = mResultAdapter
            }

            firstImage.noMultiClick {
                operate(1, false)
            }

            thirdImage.noMultiClick {
                operate(2, false)
            }

            fifthImage.noMultiClick {
                operate(3, false)
            }


            // Uses setOnClickListener rather than noMultiClick; repeated taps are held off only by
            // mCanSelect in operate.
            resultBinding.secondImage.setOnClickListener {
                operate(mSelectType, true)
            }

            secondImage.noMultiClick {
                LuckyRabbitRuleDialog().show(childFragmentManager)
            }

            titleText.noMultiClick {
                GooglePayActivity.start(context)
            }

            fourthImage.noMultiClick {
                LuckyRabbitRecordMainDialog().show(childFragmentManager)
            }
        }
    }

    private fun loadSuccess(data: LuckyRabbitResultPkg) {
        binding.apply {
            resultBinding.root.visibility = View.VISIBLE
            resetBtn()
            // The number of columns matches the number of results up to 3 and is capped at 4. For
            // example, 2 results give 2 columns and 6 results give 4 columns.
            val gradeSize = if (data.results.size > 3) {
                4
            } else {
                data.results.size
            }
            resultBinding.recordList.apply {
                layoutManager = GridLayoutManager(this@LuckyRabbitDialog.context, gradeSize)
            }
            mResultAdapter.setList(data.results)
            // The board is unlocked and reloaded only after the results are displayed, so the
            // balance shown comes from the server again.
            cancelAnim()
            request()
        }
    }

    /**
     * isAgain is true only for the result panel's repeat button, which leaves the panel visible.
     * Fresh taps hide it before the lock check.
     */
    private fun operate(type: Int, isAgain: Boolean) {
        binding.apply {
            // Stored before the lock check, so a tap during a draw still changes which stake the
            // repeat button uses.
            mSelectType = type
            if (!isAgain) {
                resultBinding.root.visibility = View.GONE
            }
            if (!mCanSelect) {
                return
            }
            // operateCommon overwrites this with 1, 10 or 100 when the balance check passes.
            typeCoin = 1
            when (type) {
                1 -> {
                    if (!operateCommon(1)) {
                        return
                    }
                    firstImage.bg(R.drawable.lucky_rabbit_oprate_btn_selected)
                }

                2 -> {
                    if (!operateCommon(10)) {
                        return
                    }
                    thirdImage.bg(R.drawable.lucky_rabbit_oprate_btn_gray_selected)
                }

                3 -> {
                    if (!operateCommon(100)) {
                        return
                    }
                    fifthImage.bg(R.drawable.lucky_rabbit_oprate_btn_blue_selected)
                }
            }
            // Locks further draws until cancelAnim runs from loadSuccess, the failure branch or
            // onDestroyView.
            mCanSelect = false
            mViewModel.travel(roomId, typeCoin)
        }
    }

    /**
     * Checks the balance and, when it is enough, deducts the cost from the displayed figure before
     * the request is sent. The cost is 100 × count. A balance of 1500 with count 10 leaves 500,
     * and count 100 gives −8500, which is refused with a toast. An empty balance counts as 0, so
     * every stake is refused.
     */
    private fun operateCommon(count: Int): Boolean {
        binding.apply {
            typeCoin = count
            // Clears the highlight on all three buttons before the caller highlights the chosen
            // one.
            resetBtn()
            val goldNum = if (!TextUtils.isEmpty(titleText.text.toString())) {
                (titleText.text.toString().toLong() - 100 * count)
            } else {
                0L
            }
            if (goldNum < 0) {
                toast(getString(R.string.balanceIsNotEnough))
                return false
            }
            // Only the text is updated here; the real balance arrives with the next request.
            titleText.text = goldNum.toString()
            return true
        }
    }

    private fun request() {
        mViewModel.requestLuckyRabbit(roomId)
    }

    private fun resetBtn() {
        binding.apply {
            firstImage.bg(R.drawable.lucky_rabbit_oprate_btn)
            thirdImage.bg(R.drawable.lucky_rabbit_oprate_btn_gray)
            fifthImage.bg(R.drawable.lucky_rabbit_oprate_btn_blue)
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            // Only the result's close image (its binding's firstImage) hides the result panel; other ids are ignored.
            R.id.rabbit_image -> {
                binding.resultBinding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Unregisters here, while registration happens in initViews for each view.
     */
    override fun onDestroy() {
        super.onDestroy()
        NetworkChangedReceiver.getInstance().unRegisterConnectiveChange(this@LuckyRabbitDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelAnim()
    }

    /**
     * Every resume restores the default button images and reloads the balance and options.
     */
    override fun onResume() {
        super.onResume()
        resetBtn()
        request()
    }

    /**
     * Sets both the field and the arguments, so roomId is available whether initViews reads it now
     * or after the fragment is recreated.
     */
    fun show(
        manager: FragmentManager,
        roomId: Long,
    ) {
        this.roomId = roomId
        arguments = bundleOf("room_id" to roomId)
        show(manager)
    }


    /**
     * Colours the dialog window's status and navigation bars before the base class handles view
     * creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.run {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(requireContext(), R.color.black_40_alpha))
            BarUtils.setNavBarColor(this, requireContext().getColor(R.color.color_FFFFFF))
        }
        super.onViewCreated(view, savedInstanceState)
    }

}
