/*
 * Shows a lucky-draw board in a dialog, lets the user stake gold on one of three buttons and
 * displays what the draw returned. When the dialog starts, initViews reads the room id, registers
 * for network changes, wires the view-model observers and builds the views. onResume and a network
 * reconnect call request, and the board observer then fills the eight-slot ring and the gold
 * count. A stake button runs operate, which deducts the cost from the shown gold, locks further
 * draws and calls travel. The travel observer either plays an SVGA animation first or goes
 * straight to loadSuccess, which shows the results, unlocks and reloads the board.
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sysaza.base.core.luckyrabbit.LuckyRabbit
import com.sysaza.base.core.luckyrabbit.LuckyRabbitResultPkg
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.component.NetworkChangedReceiver
import com.sysaza.mobile.databinding.FragmentLuckyRabbitBinding
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.room.act.luckyrabbit.adapter.LuckyRabbitAdapter
import com.sysaza.mobile.ui.room.act.luckyrabbit.adapter.LuckyRabbitResultAdapter
import com.sysaza.mobile.ui.room.act.luckyrabbit.vm.LuckyRabbitVm
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.setViewsClick
import com.sysaza.mobile.view.callback.SimpleSVGACallback

/**
 * 类描述：   幸运兔
 */
class LuckyRabbitDialog : BaseDiaFragment<FragmentLuckyRabbitBinding>(FragmentLuckyRabbitBinding::inflate), NetworkChangedReceiver.ConnectiveChangedListener {

    private var roomId = 0L
    private val mAdapter = LuckyRabbitAdapter()
    private val mResultAdapter = LuckyRabbitResultAdapter()
    private var mAnimation = ValueAnimator()
    private var mScaleInAnimation: Animation? = null
    private var mScaleOutAnimation: Animation? = null
    /**
     * Set false by operate once a draw is sent and back to true by cancelAnim, so only one draw
     * can be in flight at a time.
     */
    private var mCanSelect = true
    /**
     * Stake sent to travel: 1, 10 or 100, set by operateCommon.
     */
    private var typeCoin = 1
    /**
     * Last chosen button, so the "again" button repeats the same stake.
     */
    private var mSelectType = 1

    private val mViewModel by viewModels<LuckyRabbitVm>()

    /**
     * Unlocks drawing and clears the grid highlight by selecting INVALID_POSITION; runs after
     * results, after a failed draw and when the view is destroyed.
     */
    private fun cancelAnim() {
        mCanSelect = true
        mAdapter.makeSelectPosition(AdapterView.INVALID_POSITION)
    }

    private fun initAnimation() {
        mScaleInAnimation = AnimationUtils.loadAnimation(context, 2130771982)
        mScaleOutAnimation = AnimationUtils.loadAnimation(context, 2130771983)
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        mViewModel.luckyRabbitData.observe(this) {
            it.justSuccess {
                if (it == null) return@justSuccess

                //金币数量
                binding.goldTv.text = it.goldNum.toString()
                val optionList = it.optionList
                // The index reads below need slots 0 to 7, so a shorter list leaves the grid
                // unchanged rather than throwing.
                if (optionList == null || optionList.size < 8) {
                    return@justSuccess
                }

                //这里需要吧item 摆成中心空的 跑马灯
                mAdapter.setList(
                    mutableListOf<LuckyRabbit>().apply {
                        // The resulting 3-column grid reads 0 1 2 / 7 centre 3 / 6 5 4, so indices
                        // 0 to 7 run clockwise around the empty middle.
                        listOf(0, 1, 2, 7).forEach {
                            add(optionList[it])
                        }

                        // Extra item that fills the centre cell.
                        add(LuckyRabbit(1))

                        listOf(3, 6, 5, 4).forEach {
                            add(optionList[it])
                        }
                    }
                )
            }
        }

        mViewModel.travelData.observe(this) {
            if (it.isSuccess) {
                val resultPkg = it.getOrNull()
                if (resultPkg != null) {
                    // The travel animation plays only if some result has status 1, and the results
                    // panel waits for it to finish; otherwise the results show at once.
                    val map = resultPkg.results?.lastOrNull { it.status == 1 }
                    if (map != null) {
                        binding.svga.callback = object : SimpleSVGACallback() {
                            override fun onFinished() {
                                super.onFinished()
                                binding.svga.isVisible = false
                                loadSuccess(resultPkg)
                            }
                        }
                        binding.svga.decodeAssert("lucky_rabbit_travel.svga")
                    } else {
                        loadSuccess(resultPkg)
                    }
                }
            }
            // On failure the buttons and lock are restored, and the board is reloaded, which also
            // replaces the gold that operate deducted locally.
            it.onNetFailure {
                resetBtn()
                cancelAnim()
                request()
                toast(it.msg)
            }
        }
    }


    private fun initView() {
        binding.recyclerView.apply {
            // Fixed 3x3 board with scrolling turned off in both directions.
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
            adapter = mAdapter
        }

        binding.resultLayout.resultRv.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mResultAdapter
        }

        binding.oneTv.noMultiClick {
            operate(1, false)
        }

        binding.twoTv.noMultiClick {
            operate(2, false)
        }

        binding.threeTv.noMultiClick {
            operate(3, false)
        }

        // Passing again as true keeps the results panel visible while the same stake is drawn
        // again.
        binding.resultLayout.againIv.setOnClickListener {
            operate(mSelectType, true)
        }

        binding.ruleIv.noMultiClick {
            LuckyRabbitRuleDialog().show(childFragmentManager)
        }

        binding.goldTv.noMultiClick {
            GooglePayActivity.start(context)
        }

        binding.recordIv.noMultiClick {
            LuckyRabbitRecordMainDialog().show(childFragmentManager)
        }
    }

    private fun loadSuccess(data: LuckyRabbitResultPkg) {
        //显示
        binding.resultLayout.resultCl.isVisible = true

        resetBtn()
        // Results use at most 4 columns: 2 results give 2 columns, and 7 give 4 columns over two
        // rows.
        val lastStatus = data.results.size > 3
        val size = if (lastStatus) 4 else data.results.size
        binding.resultLayout.resultRv.layoutManager = GridLayoutManager(context, size)

        mResultAdapter.setList(data.results)

        cancelAnim()

        // Reloads the board so the gold count comes from the server again after the draw.
        request()
    }

    /**
     * 操作
     */
    private fun operate(type: Int, again: Boolean) {
        mSelectType = type
        if (!again) {
            //隐藏
            binding.resultLayout.resultCl.isVisible = false
        }

        // The results panel is hidden before this check, so a press while a draw is running still
        // hides it.
        if (!mCanSelect) return

        typeCoin = 1
        //选中背景
        when (type) {
            2 -> {
                // Button two stakes 10, button three 100, and any other type 1; a false return
                // means the gold was too low and nothing is sent.
                if (!operateCommon(10)) {
                    return
                }

                binding.twoTv.bg(R.drawable.bg_vip_game_why)
            }
            3 -> {
                if (!operateCommon(100)) {
                    return
                }

                binding.threeTv.bg(R.drawable.bg_vip_send_item)
            }
            else -> {
                if (!operateCommon(1)) {
                    return
                }

                binding.oneTv.bg(R.drawable.bg_vip_game)
            }
        }

        // The lock is taken only after the local deduction has passed.
        mCanSelect = false
        mViewModel.travel(roomId, typeCoin)
    }

    /**
     * 操作
     */
    private fun operateCommon(coin: Int): Boolean {
        // The stake is stored even when the gold check then fails.
        typeCoin = coin

        resetBtn()

        var goldNum = 0L
        if (!TextUtils.isEmpty(binding.goldTv.text.toString())) {
            // The displayed count drops by coin times 100: with 1500 shown and a stake of 10, 1500
            // - 1000 leaves 500.
            goldNum = binding.goldTv.text.toString().toLong() - coin * 100
        }
        //金币不足
        if (goldNum < 0) {
            toast(getString(R.string.gold_not_enough))
            return false
        }

        binding.goldTv.text = goldNum.toString()

        return true
    }

    private fun request() {
        mViewModel.requestLuckyRabbit(roomId)
    }

    //未选中背景
    private fun resetBtn() {
        // Restores every button to its unselected background before one is highlighted.
        binding.oneTv.bg(R.drawable.bg_vip_centre_5)
        binding.twoTv.bg(R.drawable.bg_vip_game_result)
        binding.threeTv.bg(R.drawable.bg_vip_send)
    }

    override fun change2NoConnection() {

    }

    /**
     * Regaining mobile data or wifi reloads the board, while the other network transitions do
     * nothing.
     */
    override fun connectiveMobileData() {
        request()
    }

    override fun connectiveWifi() {
        request()
    }

    override fun wifiChange2MobileData() {

    }

    override fun mobileDataChange2Wifi() {

    }

    /**
     * Nothing behind the dialog is dimmed.
     */
    override fun getDimAmount(): Float = 0f

    override fun initViews(view: View?) {
        // Arguments take priority, and the field value set by show is the fallback.
        roomId = arguments?.getLong("room_id", roomId) ?: roomId
        setViewsClick(binding.resultLayout.c1) {
            onClick(it)
        }

        initAnimation()

        // Paired with the unregister call in onDestroy.
        NetworkChangedReceiver.instance.registerConnectiveChange(this)

        initObserver()

        initView()
    }

    override fun getWithStyle(): Boolean = true

    fun onClick(v: View) {
        when (v.id) {
            // Tapping this view hides the results panel.
            R.id.c1 ->{
                binding.resultLayout.resultCl.isVisible = false
            }
        }
    }


    @SuppressLint("CommitTransaction")
    fun show(manager: FragmentManager, id: Long) {
        roomId = id
        arguments = bundleOf("room_id" to id)
        show(manager)
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkChangedReceiver.instance.unRegisterConnectiveChange(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelAnim()
    }

    /**
     * Every resume clears the button highlight and fetches fresh board and gold data.
     */
    override fun onResume() {
        super.onResume()
        resetBtn()
        request()
    }
}
