/*
 * Shows one tab of the room gift panel as a grid of gifts, loading the list for the tab type
 * stored in the argument bundle and keeping one item selected. initViews reads the type, wires
 * pull-to-refresh and, for the backpack tab only, paging, then calls refreshGiftList, which
 * chooses requestGift or requestBackPkg. A successful load fills the adapter, selects the first
 * item, calls loadSuccess and starts a one-minute timer that redraws time-limit labels through a
 * payload. mCurrentGift and the adapter's index move together; clicks and updatePkgNum also report
 * the new selection through itemClickListener.
 */
package com.sysaza.mobile.ui.room.gift

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.glide.GlideApp
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.sysaza.base.core.audio.AsyncAudioPlayManager
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraGiftNormalBinding
import com.sysaza.mobile.utils.ext.addCustomEmptyView
import com.sysaza.mobile.utils.ext.loadUrl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class GiftItemFragment :
    BaseFragment<FraGiftNormalBinding>(FraGiftNormalBinding::inflate) {
    /**
     * Tab type read from the "type" argument in initViews; it stays 0 until then.
     */
    private var mType = 0
    /**
     * The gift the user has picked, kept in step with mAdapter.index and reset to the first item
     * after each successful first-page load.
     */
    var mCurrentGift: GiftInfo? = null
    /**
     * Called with the tab type, position and gift on each click, and after updatePkgNum removes a
     * row, when the position may be -1 and the gift null.
     */
    var itemClickListener: ((type: Int, index: Int, info: GiftInfo?) -> Unit)? = null

    //解耦请求成功页面
    var loadSuccess: ((type: Int) -> Unit) = {}
    /**
     * Full list from the last requestGift, which resetDrawGift filters without refetching.
     */
    private val gifts = arrayListOf<GiftInfo>()
    /**
     * Backpack page number, starting at 1; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private var mPage = 1
    private var countdownJob: Job? = null

    companion object {
        /**
         * Payload that onBindViewHolder treats as a request to redraw only the countdown label.
         */
        const val PAYLOAD_UPDATE_COUNTDOWN = "PAYLOAD_UPDATE_COUNTDOWN"

        fun newInstance(type: Int): GiftItemFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = GiftItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built while mType is still 0; refreshGiftList copies the real type into the adapter before
     * each request. A click moves the selection, redraws every row so the old highlight clears,
     * notifies itemClickListener with the adapter's type and plays the voice sample if there is
     * one.
     */
    var mAdapter = GiftItemAdapter(mType).apply {
        // 点击选中礼物，并通知外部
        setOnItemClickListener { adapter, _, position ->
            mCurrentGift = adapter.getItem(position) as GiftInfo
            index = position
            notifyItemRangeChanged(0, adapter.itemCount)
            itemClickListener?.invoke(this.mType, position, mCurrentGift)
            playVoiceExample()
        }
        setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as GiftInfo
            // Only the info icon is registered as a child click view in the adapter's init, and it
            // opens the exclusive-gift description dialog.
            if (view.id == R.id.iv_exclusive_desc) {
                GiftExclusiveDiaFragment.newInstance(info).show(childFragmentManager)
            }
        }
    }

    /**
     * 检查是否有限时礼物，如有则启动倒计时
     */
    private fun checkAndStartCountdownTimer() {
        // The old loop is cancelled first, so repeated loads do not leave two timers running.
        stopCountdownTimer()
        val list = mAdapter.data
        if (list.isNullOrEmpty()) return
        // One time-limited gift is enough, because a single timer refreshes every row.
        for (item in list) {
            if (item.isHasTimeLimit) {
                startCountdownTimer()
                break
            }
        }
    }

    private fun requestBackPkg() {
        lifecycleScope.launch {
            flow {
                val result = peachService.backPackGift(mPage, 20)
                // A non-success code is thrown as BusinessException, using errmsg or falling back
                // to message when errmsg is empty, so nothing is emitted for it.
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) {
                            result.message
                        } else {
                            result.errmsg
                        }
                    )
                } else {
                    emit(Result.success(result.data))
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    if (it.isSuccess) {
                        var list = it.getOrNull()
                        if (mPage == 1) {
                            // 第一页时，giftType 为 5 的礼物排在前面，其余按价格升序
                            list = list?.sortedWith(compareByDescending<GiftInfo> {
                                it.giftType == GiftInfo.TYPE_MOONBOX
                            }.thenBy {
                                it.goldPrice
                            })
                            if (!list.isNullOrEmpty()) {
                                mCurrentGift = list[0]
                                mAdapter.index = 0
                            }
                        }

                        mAdapter.run {
                            mPage.run {
                                when {

                                    // For a later page, an empty result ends paging; otherwise the
                                    // rows are appended and the current selection is left alone.
                                    this > 1 -> {
                                        if (list.isNullOrEmpty()) {
                                            loadMoreModule.loadMoreEnd(true)
                                        } else {
                                            addData(list)
                                            loadMoreModule.loadMoreComplete()
                                        }
                                    }
                                    this == 1 -> {
                                        if (list.isNullOrEmpty()) {
                                            setList(null)
                                            loadMoreModule.loadMoreEnd(true)
                                        } else {
                                            setList(list)
                                            // Load-more is enabled only when the first page is
                                            // full at 20 items; 19 or fewer leaves it off.
                                            loadMoreModule.isEnableLoadMore = list.size >= 20
                                        }
                                    }
                                }
                            }
                        }

                        //数据加载完成标记
                        loadSuccess(mType)
                        checkAndStartCountdownTimer()
                    }

                    // A failed load-more steps mPage back so that the next attempt asks for the
                    // same page, while a failed first page empties the grid and stops the timer.
                    it.onFailure { _ ->
                        if (mPage > 1) {
                            mPage--
                            mAdapter.loadMoreModule.loadMoreFail()
                        } else {
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreComplete()
                            stopCountdownTimer()
                        }
                    }
                    //结束加载刷新
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    /**
     * Grid adapter whose mType changes how the price, counts and exclusive markers are shown;
     * index is the highlighted position, compared with layoutPosition in convert.
     */
    inner class GiftItemAdapter(var mType: Int) :
        BaseQuickAdapter<GiftInfo, BaseViewHolder>(
            R.layout.item_room_gift_list
        ),
        LoadMoreModule {
        var index = 0

        init {
            addChildClickViewIds(R.id.iv_exclusive_desc)
        }

        /**
         * 根据 endTime 格式化倒计时文案，同一行就地更新。
         * - 差距 > 3d: 显示结束时间 MM.dd HH:mm
         * - 差距 <= 24h: 显示剩余时、分
         * - 其余: 显示剩余天、时、分
         * 剩余分钟不足一分钟的部分向上取整。
         */
        private fun BaseViewHolder.updateCountdown(item: GiftInfo) {
            val tvCountdown = getView<TextView>(R.id.tv_countdown)
            if (!item.isHasTimeLimit) {
                tvCountdown.visibility = View.GONE
                return
            }
            val diff = item.endTime - System.currentTimeMillis()
            if (diff <= 0) {
                tvCountdown.visibility = View.GONE
                return
            }
            tvCountdown.visibility = View.VISIBLE
            if (diff > 3 * 24 * 60 * 60 * 1000L) {
                // 超过3天（距结束）
                val sdf = SimpleDateFormat("MM.dd HH:mm", Locale.getDefault())
                tvCountdown.text = getString(R.string.time_format_mm_dd_mm, sdf.format(Date(item.endTime)))
                return
            }
            val unit = TimeUnit.MILLISECONDS
            var days = unit.toDays(diff)
            var hours = unit.toHours(diff) % 24
            var minutes = unit.toMinutes(diff) % 60
            // Any leftover seconds or milliseconds round the minute up, and the carries below keep
            // the fields in range: with 23h 59m 30s left, minutes become 60, roll into hours 24
            // and then into days 1, hours 0.
            if (unit.toSeconds(diff) % 60 > 0 || diff % 1000 > 0) {
                minutes += 1
            }
            if (minutes >= 60) {
                hours += 1
                minutes = 0
            }
            if (hours >= 24) {
                days += 1
                hours = 0
            }
            // At or under 24 hours, days are folded into hours, so the example above prints 24
            // hours and 0 minutes; 2d 3h 10m 5s left prints 2, 3, 11.
            val text = if (diff <= 24 * 60 * 60 * 1000L) {
                getString(R.string.time_format_ss_plain, days * 24 + hours, minutes)
            } else {
                getString(R.string.time_format_dd_dd_hh_mm, days, hours, minutes)
            }
            tvCountdown.text = text
        }

        /**
         * Returns the selected gift, or null when index is past the end of data.
         */
        fun indexGift(): GiftInfo? {
            return if (data.size > index) getItem(index) else null
        }

        override fun convert(holder: BaseViewHolder, item: GiftInfo) {
            holder.setText(R.id.tv_name, item.giftName)
            // This price branch applies on every tab except the backpack; an unsellable gift shows
            // a label in place of its price and hides the coin label.
            if (item.giftType == GiftInfo.TYPE_BOSOMFRIEND && mType != GiftDiaFragment.PKG_PAGE) {
                // 特权礼物
                if (item.isCanSell) {
                    holder.setText(R.id.tv_gold, item.goldPrice.toString())
                } else {
                    // 非出售的特权礼物不显示价格
                    holder.setText(R.id.tv_gold, context.getString(R.string.room_privilege_nonsellable))
                }
                holder.setGone(R.id.tv_gold_label, !item.isCanSell)
            } else {
                holder.setText(R.id.tv_gold, item.goldPrice.toString())
                // 普通礼物显示金币图标
                holder.setVisible(R.id.tv_gold_label, true)
            }
            // Backpack rows show the owned count, in the small field for the first-placed type and
            // as "X" plus the count in the large field for the rest; other tabs hide both fields.
            holder.setVisible(R.id.tv_small_num, mType == GiftDiaFragment.PKG_PAGE && item.giftType == GiftInfo.TYPE_MOONBOX)
            holder.setVisible(R.id.tv_big_num, mType == GiftDiaFragment.PKG_PAGE && item.giftType != GiftInfo.TYPE_MOONBOX)
            holder.setText(R.id.tv_small_num, item.userGiftPurseNum.toString())
            holder.setText(R.id.tv_big_num, "X" + item.userGiftPurseNum.toString())
            val imgSize = resources.getDimensionPixelSize(R.dimen.ui_37)
            val roundedImageView = holder.getView<ImageView>(R.id.iv_gift)
            GlideApp.with(roundedImageView.context).load(item.picUrl)
                .format(DecodeFormat.PREFER_RGB_565).dontAnimate()
                .override(imgSize, imgSize).error(R.drawable.bg_room_gift_default)
                .placeholder(R.drawable.bg_room_gift_default)
                .format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(roundedImageView)

            // The highlight follows index, and because a click notifies every row, each row checks
            // this again.
            val isSelected = holder.layoutPosition == index
            holder.setVisible(R.id.iv_selected, isSelected)
            holder.getView<TextView>(R.id.tv_name).isSelected = isSelected
            holder.getView<TextView>(R.id.tv_gold).isSelected = isSelected

            // 角标图片
            val llFlags = holder.getView<LinearLayout>(R.id.ll_flags)
            // Rows are recycled, so flag icons from an earlier binding are removed before one 14dp
            // icon is added per sub-picture URL.
            llFlags.removeAllViews()
            val subUrls = item.subPicUrls
            subUrls?.takeIf { it.isNotEmpty() }?.forEach { url ->
                val iv = ImageView(llFlags.context)
                val size = SizeUtils.dp2px(14f)
                val params = LinearLayout.LayoutParams(size, size)
                params.marginEnd = SizeUtils.dp2px(2f)
                iv.layoutParams = params
                iv.loadUrl(url)
                llFlags.addView(iv)
            }

            holder.setVisible(R.id.iv_exclusive_desc, mType == GiftDiaFragment.EXCLUSIVE_PAGE)
            holder.getView<View>(R.id.view_exclusive_sold_out_mask)
                .visibility = if (mType == GiftDiaFragment.EXCLUSIVE_PAGE && item.hasExclusiveGift == 0) View.VISIBLE else View.GONE
            holder.getView<TextView>(R.id.tv_voice).run {
                visibility = if (item.isVoiceGift == 1) View.VISIBLE else View.GONE
                text = getString(R.string.gift_voice_time, item.voiceTime.toString())
            }

            // 限时礼物倒计时：就地更新 + 首次绑定
            holder.updateCountdown(item)
        }

        /**
         * 支持部分更新（payload），用于倒计时就地刷新。
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
            // Only the first payload is checked; any other payload, or a position outside data,
            // falls back to a full bind through convert.
            if (payloads.isNotEmpty() && payloads[0] == PAYLOAD_UPDATE_COUNTDOWN && position < data.size) {
                holder.updateCountdown(getItem(position))
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

    }

    /**
     * 启动60秒间隔的倒计时刷新
     */
    private fun startCountdownTimer() {
        // The loop waits a minute before its first redraw, because convert has already drawn the
        // current label; it ends when cancelled here or when lifecycleScope is cancelled.
        countdownJob = lifecycleScope.launch {
            while (isActive) {
                // 60秒延迟
                kotlinx.coroutines.delay(60000)
                // 通过 payload 就地刷新倒计时
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, PAYLOAD_UPDATE_COUNTDOWN)
            }
        }
    }

    /**
     * 停止倒计时
     */
    private fun stopCountdownTimer() {
        countdownJob?.cancel()
        countdownJob = null
    }

    override fun initViews(view: View?) {
        mType = arguments?.getInt("type") ?: 0
        binding.refreshLayout.run {
            setOnRefreshListener {
                mPage = 1
                refreshGiftList()
            }
            // The refresh layout's own load-more is off; backpack paging goes through the
            // adapter's loadMoreModule instead.
            setEnableAutoLoadMore(false)
            setEnableLoadMore(false)
        }
        binding.recyclerList.run {
            // With no item animator, the per-minute payload updates and selection redraws are
            // applied without change animations.
            itemAnimator = null
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            recycledViewPool.setMaxRecycledViews(0, 10)
            adapter = mAdapter
        }
        if (mType == GiftDiaFragment.PKG_PAGE) {
            // Only the backpack tab pages; each load-more raises mPage and requests again.
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                mPage++
                refreshGiftList()
            }
        }
        mAdapter.addCustomEmptyView(R.layout.lay_room_list_empty)
        refreshGiftList()
    }

    // 根据页签类型请求对应的礼物列表，类型 5 请求背包
    private fun refreshGiftList() {
        // A tab type other than the six listed here requests nothing.
        when (mType) {
            GiftDiaFragment.NORMAL_PAGE -> {
                requestGift(1)
            }
            GiftDiaFragment.BOX_PAGE -> {
                requestGift(2)
            }
            GiftDiaFragment.BOSOM_FRIEND_PAGE -> {
                requestGift(3)
            }
            GiftDiaFragment.EXCLUSIVE_PAGE -> {
                requestGift(4)
            }
            GiftDiaFragment.FUN_PAGE -> {
                requestGift(5)
            }
            GiftDiaFragment.PKG_PAGE -> {
                requestBackPkg()
            }
        }
        mAdapter.mType = mType
    }


    private fun requestGift(type: Int) {
        lifecycleScope.launch {
            flow {
                // Loads the gifts of the given type for the current room; onStart below waits 500
                // ms before this request runs.
                val result = peachService.giftV4(
                    AvRoomDataManager.get().roomInfo.roomId,
                    type
                )
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) {
                            result.message
                        } else {
                            result.errmsg
                        }
                    )
                } else {
                    emit(Result.success(result.data))
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .onStart { delay(500) }
                .collect {
                    if (it.isSuccess) {
                        val bean = it.getOrNull()
                        gifts.clear()
                        gifts.addAll(bean?.gift ?: arrayListOf())
                        // The first gift becomes the selection, and the adapter's index moves back
                        // to it.
                        if (gifts.isNotEmpty()) mCurrentGift = gifts[0].also { mAdapter.index = 0 }
                        mAdapter.setList(gifts)
                        //数据加载完成标记
                        loadSuccess(mType)
                        checkAndStartCountdownTimer()
                    }
                    // A failed load clears the cache and the grid and stops the timer, but leaves
                    // mCurrentGift as it was.
                    it.onFailure {
                        gifts.clear()
                        mAdapter.setList(null)
                        stopCountdownTimer()
                    }
                    //结束加载刷新
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    override fun onDestroyView() {
        AsyncAudioPlayManager.sInstance.release()
        stopCountdownTimer()
        super.onDestroyView()
    }

    /**
     * Pauses any sample already playing and installs a listener with empty callbacks, then plays
     * the selected gift's voiceExampleMp3 only if it is a voice gift with a non-empty URL.
     */
    fun playVoiceExample() {
        AsyncAudioPlayManager.sInstance.pausePlay()
        AsyncAudioPlayManager.sInstance.setPlayer(object : OnPlayListener {
            override fun onPrepared() {

            }

            override fun onPlaying(curPosition: Long) {

            }

            override fun onCompletion() {

            }

            override fun onError(error: String?) {

            }

            override fun onInterrupt() {

            }
        })
        mCurrentGift?.let {
            if (it.isVoiceGift != 1 || it.voiceExampleMp3.isNullOrEmpty()) {
                return
            }
            AsyncAudioPlayManager.sInstance.setDataSource(it.voiceExampleMp3)
            AsyncAudioPlayManager.sInstance.play()
        }
    }

    /**
     * 重载绘画礼物
     */
    @SuppressLint("NotifyDataSetChanged")
    fun resetDrawGift(reset: Boolean) {
        if (reset) {
            // True shows only the doodle gifts from the cached list, and false restores the full
            // list.
            mAdapter.setList(gifts.filter { it.isDoodleGift })
        } else {
            mAdapter.setList(gifts)
        }
        // 选中索引由 mCurrentGift 的 giftId 匹配到最新列表
        mAdapter.run {
            // If the selected giftId is at position 3 of the new list, index becomes 3; if it was
            // filtered out, index becomes 0 and mCurrentGift becomes the first row, unless the
            // list is empty, in which case mCurrentGift keeps its old value.
            index = data.indexOfFirst { it.giftId == mCurrentGift?.giftId }
                .takeIf { it != -1 } ?: 0   // 未匹配到时默认选中第一项
            data.getOrNull(index)?.let { mCurrentGift = it }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 按发送数量更新当前选中背包礼物的数量。
     * 1. 未匹配到当前礼物或 giftType 为 5 时不处理
     * 2. 剩余数量大于0时更新数量
     * 3. 剩余数量为0时，从列表删除此礼物
     */
    fun updatePkgNum(sendNum: Int) {
        val currentGift = mCurrentGift
        // The match is by giftId, not by reference, so a reloaded copy of the gift is still found.
        val targetGift = mAdapter.data.find {
            currentGift?.run { it.giftId == this.giftId } ?: false
        }
        if (targetGift?.giftType == GiftInfo.TYPE_MOONBOX) {
            // giftType 为 5 的礼物不处理
            return
        }
        val targetIndex = mAdapter.data.indexOf(targetGift)
        targetGift ?: return

        if (targetIndex == -1) {
            return
        }
        // With 5 owned and 2 sent, 3 are left and the row is updated in place; with 2 owned and 5
        // sent, the result is -3 and the row is removed.
        val left = targetGift.userGiftPurseNum - sendNum
        if (left <= 0) {
            // 删除项
            mAdapter.removeAt(targetIndex)
            // 选中删除位置附近的礼物，列表为空时清空选中
            val adjustedIndex = targetIndex.coerceAtMost(mAdapter.itemCount - 1)
            mCurrentGift = if (adjustedIndex >= 0) mAdapter.getItem(adjustedIndex) else null
            mAdapter.index = adjustedIndex
            mAdapter.notifyDataSetChanged()
            // 重新通知点击事件
            itemClickListener?.invoke(mType, adjustedIndex, mCurrentGift)
        } else {
            targetGift.userGiftPurseNum = left
            mAdapter.notifyItemChanged(targetIndex)
        }
    }
}
