/*
 * Runs a full-screen, round-based city betting game for a room. It shows a 4-column grid of eight
 * cities, a row of past results and a result panel with up to three top winners. Each server
 * snapshot fetched by request picks a stage from its step field, and the three stage methods chain
 * through timeDisposable. Stage 1 (betting open, 30 s) finishes into stage 2 (the highlight
 * sweep); chat room event 128 forces stage 3 (the result panel for 5 s), and its end restarts
 * stage 1. The stage switches rewrite the shared mCanSelect and mTimeDisposable, and stop or start
 * mAnimation. A bet placed through requestConfirm posts GlobalTravelConfirmEvent, the event type
 * that dialogConfirmEvent subscribes to, which updates the tapped cell and the gold balance
 * locally.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.sysaza.base.core.eventbus.GlobalTravelConfirmEvent
import com.sysaza.base.core.eventbus.GlobalTravelDialogDismissEvent
import com.sysaza.base.core.global.GlobalTravel
import com.sysaza.base.core.global.GlobalTravelCity
import com.sysaza.base.core.global.UsersMvpListDTO
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.AppInitializer
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.component.NetworkChangedReceiver
import com.sysaza.mobile.databinding.FragmentGlobalTravelBinding
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.room.game.fv.adapter.FVAdapter
import com.sysaza.mobile.ui.room.game.fv.adapter.FVResultAdapter
import com.sysaza.mobile.ui.room.game.fv.adapter.FVResultInAdapter
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.bindFra
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  环球旅行游戏弹窗
 */
class FVDialog : BaseDiaFragment<FragmentGlobalTravelBinding>(FragmentGlobalTravelBinding::inflate),
    NetworkChangedReceiver.ConnectiveChangedListener {

    /**
     * Backs the eight-cell city grid. Cell index i stands for city id i + 1 everywhere in this
     * class.
     */
    private val mGlobalAdapter = FVAdapter()
    /**
     * Backs the horizontal row of past round results, filled from historyResult.
     */
    private val mResultAdapter = FVResultAdapter()
    /**
     * Backs the grid inside the result panel that lists the cities the user bet on in the finished
     * round.
     */
    private val mResultInAdapter = FVResultInAdapter()

    /**
     * The stage 2 highlight sweep, configured once in initAnimation and then only started or
     * cancelled.
     */
    private var mAnimation = ValueAnimator()
    /**
     * The chat room event subscription. onResume creates it only while it is null, so repeated
     * resumes do not stack subscriptions; onDestroy disposes it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Current stage countdown. A new countdown replaces the previous one.
     */
    private var mTimeDisposable: Disposable? = null

    /**
     * Set by show(manager, id) before the dialog is shown and sent with every info request. The
     * plain show(manager) leaves it at 0.
     */
    private var roomId: Long = 0L

    // 金币选择默认值
    private var typeCoin = 100

    /**
     * True only between firstCountDown and the next stage switch. It gates both grid taps and chip
     * selection.
     */
    private var mCanSelect = false

    /**
     * The latest server snapshot, replaced on every successful request. Between requests, only
     * dialogConfirmEvent changes it, by lowering goldNum.
     */
    private var mGlobalTravel: GlobalTravel? = null
    /**
     * Loaded once in initAnimation. Its duration is forced to 300 ms each time stage 3 starts.
     */
    private var mScaleInAnimation: Animation? = null
    private var mScaleOutAnimation: Animation? = null

    override fun getWithStyle(): Boolean = true

    /**
     * 网络切换回调
     * */
    override fun change2NoConnection() {
    }

    /**
     * Reconnecting on mobile data or Wi-Fi refetches the snapshot, so the stage resyncs with the
     * server.
     */
    override fun connectiveMobileData() {
        request(false)
    }

    override fun connectiveWifi() {
        request(false)
    }

    override fun mobileDataChange2Wifi() {
    }

    override fun wifiChange2MobileData() {
    }

    /**
     * 赌注成功通知到 adapter 金币数显示
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogConfirmEvent(event: GlobalTravelConfirmEvent) {
        (mGlobalAdapter.data[event.position - 1]).putInCoin += event.coinNum
        // The "notifyPutIn" payload lets the adapter redraw only the bet amount of that cell.
        mGlobalAdapter.notifyItemChanged(event.position - 1, "notifyPutIn")
        // The local balance drops by the bet without a refetch. The !! throws if mGlobalTravel or
        // its goldNum is null. For example, gold 5000 and a 1000 bet leaves 4000.
        mGlobalTravel?.goldNum = mGlobalTravel?.goldNum?.minus(event.coinNum)!!
        binding.titleText.text = mGlobalTravel?.goldNum.toString()
    }

    /**
     * 窗口宽高 (MATCH_PARENT)
     * */
    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        // Full screen in both directions. onStart then keeps the area behind the dialog undimmed.
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 初始化 View
     * */
    override fun initViews(view: View?) {

        // A tap on the outer content layout closes the game.
        viewsNoRepeatClick(binding.contentLayout) {
            dismissSafe()
        }

        // 初始化动画
        initAnimation()

        // Paired with the unregister in onDestroy, not onDestroyView, so network callbacks can
        // outlive the view.
        NetworkChangedReceiver.getInstance().registerConnectiveChange(this)
    }

    /**
     * 解绑事件
     * */
    override fun onDestroy() {
        // The room subscription and the network listener are released only when the fragment
        // itself is destroyed.
        super.onDestroy()
        mDisposable?.dispose()
        mDisposable = null
        NetworkChangedReceiver.getInstance().unRegisterConnectiveChange(this)
    }

    /**
     * 退出时取消动画
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the infinite sweep so its update listener no longer drives the adapter once the
        // view is gone.
        mAnimation.cancel()
    }

    /**
     * 绑定事件
     * */
    override fun onResume() {
        super.onResume()
        // Runs on every resume. It reattaches the adapters, resets the grid to eight empty cities
        // and rebinds all click listeners.
        initView()
        if (mDisposable == null) {
            mDisposable = IMNetEaseManager.get().chatRoomEventObservable.bindFra(this)
                .subscribe(Consumer { roomEvent: RoomEvent ->
                    when (roomEvent.event) {
                        // Room event code 128 forces the result stage whatever step the server
                        // reports, by fetching with isThird true.
                        128 -> {
                            request(true)
                        }
                    }
                })
        }
        // Each resume refetches the snapshot, which picks the current stage and countdown.
        request(false)
    }


    override fun onStart() {
        super.onStart()
        // 去除蒙版
        dialog?.also { dia ->
            dia.window?.apply {
                val mLayoutParams = attributes
                // With FLAG_DIM_BEHIND still set but the dim amount at 0, the window behind shows
                // through undarkened.
                mLayoutParams.dimAmount = 0f;
                mLayoutParams.flags = mLayoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                attributes = mLayoutParams;
            }
        }
    }

    /**
     * 设置系统栏颜色
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let {
            // The bar colours are applied to the dialog's own window, before the base class
            // handles the view.
            BarUtils.setStatusBarColor(it, ContextCompat.getColor(requireContext(), R.color.color_0D0143))
            BarUtils.setNavBarColor(it, requireContext().getColor(com.netease.nim.uikit.R.color.color_FFFFFF))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 设置显示并传递 roomId
     * */
    fun show(manager: FragmentManager, id: Long) {
        // Must be set before show, because onResume, which runs after showing, sends roomId in its
        // first request.
        this.roomId = id
        show(manager)
    }

    /**
     * 初始化宫格轮播动画与结果缩放动画
     * */
    private fun initAnimation() {
        // The animator is reused across rounds: firstCountDown and thirdCountDown cancel it, and
        // secondCountDown restarts it.
        mAnimation.apply {
            // Sweeps the highlight across values 0 to 8 every 1.2 s. repeatCount INFINITE repeats until
            // cancel().
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            setIntValues(0, 8)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // The animated int is passed straight to the adapter as the highlighted cell
                // index.
                mGlobalAdapter.makeSelectPosition(it.animatedValue as Int)
            }
        }
        // Both animations use the fragment context, so initViews must run while the fragment is
        // attached.
        mScaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in)
        mScaleOutAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_out)
    }

    /**
     * 初始化 View
     * */
    private fun initView() {
        binding.recyclerOne.run {
            // Scrolling is disabled in both directions, so the eight cells stay fixed as two rows
            // of four.
            layoutManager = object :
                GridLayoutManager(context, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter = mGlobalAdapter
        }

        // The adapter reports 0-based positions, and the server expects city ids 1 to 8, hence
        // position + 1.
        mGlobalAdapter.setOnItemClickListener { _, _, position ->
            if (mCanSelect) {
                val confirmDialog = FVConfirmDialog()
                confirmDialog.block = {
                    requestConfirm(position + 1, typeCoin)
                }
                // Reads a stored timestamp. While it is set and falls on the current day, bets
                // skip the confirmation dialog.
                val rememberedAt = AppInitializer.getLong("globalTravelConfirmRem")
                // Example: stored on day yy-05-20 and tapped on yy-05-20, compareDate returns
                // false, so the bet is sent at once. On yy-05-21 it returns true and the dialog
                // shows again.
                if (rememberedAt > 0 && !compareDate(rememberedAt, System.currentTimeMillis())) {
                    requestConfirm(position + 1, typeCoin)
                    return@setOnItemClickListener
                }
                // The confirm dialog gets the current chip value and the city id. Its block sends
                // the bet only on confirm.
                confirmDialog.show(childFragmentManager, typeCoin, position + 1)
            }
        }

        binding.recyclerTwo.run {
            // The past results run in a single horizontal row.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mResultAdapter
        }

        // 初始化 Adapter List
        mGlobalAdapter.setList(
            List(8) {
                GlobalTravelCity()
            }
        )

        binding.resultLayout.recordList.run {
            // The result panel's bet list uses four columns and no nested scrolling, so it sizes
            // to its content.
            layoutManager = GridLayoutManager(context, 4)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = mResultInAdapter
        }

        // 点击事件
        onClick()
    }

    /**
     * 按年/月/日逐项比较, 判断 current 是否已过 old 所在的日期
     * */
    private fun compareDate(old: Long, current: Long): Boolean {
        // Each date becomes three two-digit parts, year, month and day, compared as ints in that
        // order. A true result needs one part of old to be less than the same part of current.
        val oldParts = TimeUtils.millis2String(old, "yy-MM-dd").split("-")
        val currentParts = TimeUtils.millis2String(current, "yy-MM-dd").split("-")
        // Example: old 23-12-31 and current 24-01-01 give 23 < 24, which returns true at the year
        // check.
        if (oldParts[0].toInt() < currentParts[0].toInt()) {
            return true
        } else if (oldParts[1].toInt() < currentParts[1].toInt()) {
            return true
        } else if (oldParts[2].toInt() < currentParts[2].toInt()) {
            return true
        }
        return false
    }

    /**
     * 初始化数据
     * */
    private fun initData() {
        // 金币
        binding.titleText.text = mGlobalTravel?.goldNum.toString()
        // 彩池奖金
        binding.textFour.text = mGlobalTravel?.profitNum.toString()

        /** 上期记录 */
        mResultAdapter.setList(mGlobalTravel?.historyResult)

        /** 用户下注数 */
        mGlobalTravel?.userPutInList?.also {
            // Cell i takes the user's bet on list entry i. Zero or negative amounts leave the cell
            // as firstCountDown or initView left it.
            val size = it.size - 1
            for (i in 0..size) {
                if (it[i].goldNum > 0) {
                    mGlobalAdapter.data[i].putInCoin = it[i].goldNum
                    mGlobalAdapter.notifyItemChanged(i, "notifyPutIn")
                }
            }
        } ?: run {
            // With no bet list from the server, the grid is reset to eight empty cities, which
            // clears any shown bet amounts.
            mGlobalAdapter.setList(
                List(8) {
                    GlobalTravelCity()
                }
            )
        }

        /** 结果数据 */
        initResult()
    }

    /**
     * 重置/设置用户信息
     * */
    private fun initResult() {
        // The winning city's image and name come from its cityId. With no lotteryCity, the header
        // keeps whatever it showed last.
        mGlobalTravel?.lotteryCity?.also {
            binding.resultLayout.avatarImage.setImageResource(
                FVExt.getSmallSrcByCityId(it.cityId)
            )
            binding.resultLayout.titleText.text =
                getString(
                    R.string.global_travel_result_title,
                    FVExt.getNameByCityId(it.cityId, requireContext())
                )
        }

        // 用户盈利赢得的金币
        val resultView = binding.resultLayout
        // The personal result group shows only when the user has a non-empty bet list for the
        // round. Otherwise the detail group shows instead.
        if (mGlobalTravel?.userResultDTO == null) {
            resultView.detailGroup.visibility = View.VISIBLE
            resultView.resultGroup.visibility = View.INVISIBLE
        } else {
            val cityList = mGlobalTravel?.userResultDTO?.cityDTOList
            if (cityList == null || cityList.size <= 0) {
                resultView.detailGroup.visibility = View.VISIBLE
                resultView.resultGroup.visibility = View.INVISIBLE
            } else {
                resultView.detailGroup.visibility = View.INVISIBLE
                resultView.resultGroup.visibility = View.VISIBLE
                // The user's winnings for the round. A null value shows as the text null.
                resultView.actionText.text = mGlobalTravel?.userResultDTO?.lotteryGoldNum.toString()
                // 下注列表
                mResultInAdapter.setList(mGlobalTravel?.userResultDTO?.cityDTOList)
            }
        }

        /**
         * usersMvpList
         * 1~3 人时依次填充前三名, 其余情况全部重置
         * */
        val users = mGlobalTravel?.usersMvpList ?: return

        // Slot order is left, right, centre: users[0], users[1], users[2]. An empty list or one
        // with more than three entries resets all three slots. A null list returns earlier and
        // leaves them untouched.
        when (users.size) {
            1 -> {
                loadMvp(resultView.photoLeft, resultView.nameText, resultView.labelOne, users[0])
                resetMvp(resultView.photoRight, resultView.footerText, resultView.labelThree)
                resetMvp(resultView.photoCenter, resultView.subtitleText, resultView.labelTwo)
            }
            2 -> {
                loadMvp(resultView.photoLeft, resultView.nameText, resultView.labelOne, users[0])
                loadMvp(resultView.photoRight, resultView.footerText, resultView.labelThree, users[1])
                resetMvp(resultView.photoCenter, resultView.subtitleText, resultView.labelTwo)
            }
            3 -> {
                loadMvp(resultView.photoLeft, resultView.nameText, resultView.labelOne, users[0])
                loadMvp(resultView.photoRight, resultView.footerText, resultView.labelThree, users[1])
                loadMvp(resultView.photoCenter, resultView.subtitleText, resultView.labelTwo, users[2])
            }
            else -> {
                resetMvp(resultView.photoLeft, resultView.nameText, resultView.labelOne)
                resetMvp(resultView.photoRight, resultView.footerText, resultView.labelThree)
                resetMvp(resultView.photoCenter, resultView.subtitleText, resultView.labelTwo)
            }
        }
    }

    /**
     * 设置第3动画
     * 1. 可倒计时 + 场景动画显示
     * 2. 无法点击下注
     * */
    private fun thirdCountDown(duration: Int) {
        // Betting closes and the sweep stops before the result panel appears.
        mCanSelect = false
        cancelAnim()
        // Tells listeners elsewhere that betting has closed. The handling of this event is not in
        // this class.
        postEvent(GlobalTravelDialogDismissEvent())

        binding.resultLayout.contentLayout.startAnimation(mScaleInAnimation?.apply {
            this.duration = 300L
        })
        binding.resultLayout.contentLayout.visibility = View.VISIBLE
        // With cycle 5 and duration 5, the panel stays up for six ticks. finish then scales it out
        // and immediately starts a new 30 s betting stage.
        timeDisposable(duration.toLong(), 5L, 3, finish = {
            binding.resultLayout.contentLayout.startAnimation(mScaleOutAnimation?.apply {
                this.duration = 300L
                // Replaces any listener set in an earlier round, because the scale-out animation
                // object is shared.
                this.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // The panel becomes GONE only after the scale-out ends, so it stays
                        // visible while it shrinks.
                        binding.resultLayout.contentLayout.visibility = View.GONE
                        binding.resultLayout.contentLayout.clearAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
            })
            firstCountDown(30)
        })
    }

    /**
     * 第2动画 显示效果
     * 时长到达之前, RecyclerView 可呼吸灯
     * */
    private fun secondCountDown(duration: Int) {
        // Stage 2 has no finish action. Its countdown just runs out, and only a room event 128 or
        // a fresh request moves it on.
        mCanSelect = false
        binding.resultLayout.contentLayout.visibility = View.GONE
        postEvent(GlobalTravelDialogDismissEvent())
        // next runs on every tick, so the sweep starts on the first tick and restarts if something
        // cancelled it mid-stage.
        timeDisposable(duration.toLong(), 4L, 2, next = {
            if (!mAnimation.isRunning) {
                mAnimation.start()
            }
        })
    }

    /**
     * 第一动画
     * 初始状态, 可下注, RecyclerView 动画情况
     * 30s一次
     * */
    private fun firstCountDown(duration: Int) {
        // Stops any sweep left over from stage 2 and clears its highlight.
        cancelAnim()
        mCanSelect = true
        binding.resultLayout.contentLayout.visibility = View.GONE
        // Clears the previous round's per-city bet amounts. request calls initData after this, so
        // server bets are reapplied on top of the cleared grid.
        var list = List(8) {
            GlobalTravelCity()
        }
        mGlobalAdapter.setList(list)
        // Example: duration 30 with cycle 30 gives 31 ticks, and finish on the last one enters
        // stage 2 for 5 s.
        timeDisposable(duration.toLong(), 30L, 1, finish = {
            secondCountDown(5)
        })
    }

    /**
     * 暂停动画 RecyclerView 宫格动画
     * */
    private fun cancelAnim() {
        // The highlight is reset to -1 only when the animator was running, so a stopped grid is
        // left as it is.
        if (mAnimation.isRunning) {
            mAnimation.cancel()
            mGlobalAdapter.makeSelectPosition(-1)
        }
    }

    /**
     * 重置结果UI
     * */
    private fun resetMvp(avatar: ImageView?, name: TextView?, coin: TextView?) {
        // Shows the placeholder image and dashes for an empty top-winner slot.
        avatar?.setImageResource(R.drawable.ic_global_vip_result_default)
        name?.text = "--"
        coin?.text = "--"
    }

    /**
     * 加载UI
     * */
    private fun loadMvp(
        avatar: ImageView?,
        name: TextView?,
        coin: TextView?,
        mvp: UsersMvpListDTO?
    ) {
        // A top winner with a concealed VIP flag of 1 is shown with a default image and a generic
        // label instead of the real avatar and nick.
        if (mvp?.vipUser != null && mvp.vipUser?.isConcealed == 1) {
            avatar?.setImageResource(R.drawable.ic_vip_default)
            name?.text = getString(R.string.secret)
        } else {
            avatar?.loadUrl(mvp?.avatar)
            name?.text = mvp?.nick
        }
        // The amount won is shown even for concealed users. A null value shows as the text null.
        coin?.text = mvp?.lotteryGoldNum.toString()
    }

    /**
     * 阶段倒计时, 每秒刷新倒计时文案
     * */
    private fun timeDisposable(
        duration: Long,
        cycle: Long,
        step: Int,
        next: () -> Unit = {},
        finish: () -> Unit = {}
    ) {
        // A local counter, so each countdown has its own remaining value even while an older
        // subscription is still finishing.
        var remaining = duration
        // Emits cycle + 1 ticks a second apart, starting at once. The values are unused, and remaining
        // does the counting. For duration 5 and cycle 5, the label reads 5, 4, 3, 2, 1, then
        // finish runs on the 6th tick. finish fires only when duration ≤ cycle. With duration ≤ 0,
        // it fires on the first tick.
        mTimeDisposable?.dispose()
        // The range start is passed in, but the count, the initial delay of 0 and the 1-second
        // period are what fix the timing.
        mTimeDisposable = Observable.intervalRange(cycle - duration, cycle + 1, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .bindFra(this)
            .subscribeWith(object : io.reactivex.rxjava3.observers.DisposableObserver<Long>() {
                override fun onNext(t: Long) {
                    // After finish and dispose, the labels below are still written once with 0. A
                    // stage that finish starts overwrites them on its first tick.
                    if (remaining <= 0) {
                        finish.invoke()
                        dispose()
                    }
                    next()
                    // The panel label shows the seconds with a suffix, for example "5S".
                    binding.resultLayout.strokeTitle.text = "${remaining}S"
                    binding.strokeText.text =
                        getString(
                            when (step) {
                                1 -> R.string.global_travel_first_title
                                2 -> R.string.global_travel_second_title
                                else -> R.string.global_travel_third_title
                            },
                            (remaining--)
                        )
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 初始化点击效果
     * */
    private fun onClick() {
        binding.imageOne.setOnClickListener {
            // Each chip reacts only while betting is open and when it is not already selected.
            if (mCanSelect && typeCoin != 100) {
                // Must run before typeCoin changes, because coinDrawable reads typeCoin to restore
                // the old chip's background.
                coinDrawable()
                typeCoin = 100
                it.bg(R.drawable.ic_fv_coin_select_four)
            }
        }
        binding.imageTwo.setOnClickListener {
            if (mCanSelect && typeCoin != 1000) {
                coinDrawable()
                typeCoin = 1000
                it.bg(R.drawable.ic_fv_coin_select_three)
            }
        }
        binding.imageThree.setOnClickListener {
            if (mCanSelect && typeCoin != 5000) {
                coinDrawable()
                typeCoin = 5000
                it.bg(R.drawable.ic_fv_coin_select_one)
            }
        }
        binding.imageFour.setOnClickListener {
            if (mCanSelect && typeCoin != 10000) {
                coinDrawable()
                typeCoin = 10000
                it.bg(R.drawable.ic_fv_coin_select_two)
            }
        }
        binding.imageSeven.noMultiClick {
            // The ranking, record and rule dialogs are child fragments, so they belong to this
            // dialog's fragment manager.
            FVTodayRankingDialog().show(childFragmentManager)
        }
        binding.imageEight.noMultiClick {
           FVRecordMainDialog().show(childFragmentManager)
        }

        binding.imageFive.noMultiClick {
            FVRuleDialog().show(childFragmentManager)
        }

        binding.titleText.noMultiClick {
            // Tapping the gold balance opens the payment screen.
            GooglePayActivity.start(context)
        }

    }

    private fun coinDrawable() {
        // Restores the unselected background of whichever chip typeCoin currently names. Any other
        // value changes nothing.
        when (typeCoin) {
            100 -> {
                binding.imageOne.bg(R.drawable.ic_fv_coin_four)
            }
            1000 -> {
                binding.imageTwo.bg(R.drawable.ic_fv_coin_three)
            }
            5000 -> {
                binding.imageThree.bg(R.drawable.ic_fv_coin_one)
            }
            10000 -> {
                binding.imageFour.bg(R.drawable.ic_fv_coin_two)
            }
        }
    }

    /**
     * 请求
     * */
    private fun request(isThird: Boolean) {
        lifecycleScope.launch {
            flow {
                // The game snapshot is fetched for the room as a string id. A non-success code
                // becomes a BusinessException, whose message uses errmsg and falls back to
                // message.
                val result = peachService.globalTravelInfo(roomId.toString())
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // A successful snapshot replaces mGlobalTravel first, so the stage methods and
                    // initData read the new data.
                    if (it.isSuccess) {
                        it.getOrNull()?.apply {
                            mGlobalTravel = this
                            if (isThird) {
                                // A forced result stage always runs for a fixed 5 seconds,
                                // ignoring the server's step and countdown.
                                thirdCountDown(5)
                            } else {
                                // 状态发生变化, 切换动画状态
                                when (step) {
                                    1 -> {
                                        // The server countdown is trimmed before use. For example,
                                        // countdown 40 gives 30 seconds of betting.
                                        firstCountDown(countdown - 10)
                                    }
                                    2 -> {
                                        // For example, countdown 8 gives a 3-second sweep stage.
                                        secondCountDown(countdown - 5)
                                    }
                                    3 -> {
                                        thirdCountDown(countdown)
                                    }
                                    else -> {
                                        // Any other step closes betting and shows a notice, but
                                        // leaves the running timer and animation untouched.
                                        mCanSelect = false
                                        toast(getString(R.string.global_travel_message))
                                    }
                                }
                            }
                            // Runs after the stage method so the betting reset in firstCountDown
                            // cannot wipe the bets and results just applied.
                            initData()
                        } ?: run {
                            // A success without data shows a notice and closes the dialog.
                            toast(getString(R.string.data_null))
                            dismissSafe()
                        }
                    }
                    if (it.exceptionOrNull() != null) {
                        // Any failed fetch closes the whole dialog rather than keeping stale
                        // state.
                        dismissSafe()
                    }
                }
        }
    }

    /**
     * 提交下注
     * */
    private fun requestConfirm(cityId: Int, globalNum: Int) {
        flow {
            // The bet is sent as the 1-based city id and the chip value, both as strings. A
            // non-success code becomes a BusinessException.
            val result = peachService.fvTravel(cityId.toString(), globalNum.toString())
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // Posted only for an emitted success. Its handler then adds the bet to the cell
                // and lowers the shown gold.
                postEvent(GlobalTravelConfirmEvent(globalNum, cityId))
            }
            .launchIn(lifecycleScope)
    }
}
