/*
 * Shows a user's gift collection: a header card with level, progress, rank and top-three avatars,
 * and a paged grid of gifts that can be filtered, sorted and searched. Every load goes through
 * request, which builds the query from the shared fields type, orderType, pageNum and queryUid
 * plus the search text, calls peachService.giftBooklet, and then replaces or appends adapter data
 * depending on pageNum. The filter, sort and search controls restart at page 1 through
 * requestFirst. The load-more listener increments pageNum first, and a failed page steps it back.
 * requestSeq lets only the newest response change the list, and initViews reads the extras written
 * by start before the first request, which is the only one that fills the header.
 */
package com.sysaza.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.WebViewUrl
import com.sysaza.base.core.gift.GiftWall
import com.sysaza.base.core.gift.GiftWall.GiftWallList
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActGiftBookletBinding
import com.sysaza.mobile.ui.me.user.dialog.GiftBookletBigDiaFragment
import com.sysaza.mobile.ui.me.user.dialog.GiftBookletDiaFragment
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import android.widget.ImageView
import android.widget.TextView

/**
 * 礼物-图鉴
 */
class GiftBookletActivity :
    BaseActivity<ActGiftBookletBinding>(ActGiftBookletBinding::inflate) {

    private var queryUid: String? = null
    /**
     * Set by sortRadioGroup: 1 for qtyRb, 2 for hitsRb.
     */
    private var orderType = 1
    /**
     * One-based page index; page 1 replaces the list, higher pages append to it.
     */
    private var pageNum = 1
    // Incremented for each request; only the response of the latest request is applied.
    private var requestSeq = 0
    /**
     * Set by typeRadioGroup: 1 for allRb, 2 for weekRb.
     */
    private var type = 1

    // 礼物墙列表适配器
    private val mAdapter =
        object :
            BaseQuickAdapter<GiftWallList, BaseViewHolder>(R.layout.item_gift_booklet),
            LoadMoreModule {
            // The price tag is picked by goldPrice tier, with null treated as 0. For example, 7000
            // gives tag_1 and 120000 gives tag_3, while a negative price falls to the else branch
            // and gets tag_0.
            override fun convert(holder: BaseViewHolder, item: GiftWallList) {
                holder.getView<ImageView>(R.id.iv_pic).loadNormalUrl(item.picUrl)
                holder.setText(R.id.tvGiftName, item.giftName)
                holder.setImageResource(
                    R.id.ivGiftPrice, when (item.goldPrice ?: 0) {
                        in 0 until 5000 -> R.drawable.ic_gift_booklet_tag_0
                        in 5000 until 50000 -> R.drawable.ic_gift_booklet_tag_1
                        in 50000 until 100000 -> R.drawable.ic_gift_booklet_tag_2
                        in 100000..Int.MAX_VALUE -> R.drawable.ic_gift_booklet_tag_3
                        else -> R.drawable.ic_gift_booklet_tag_0
                    }
                )

                // Both branches set all three alphas because holders are reused; a gift never
                // received would otherwise keep the full opacity of the item bound before it. A
                // count of 3 shows "X3", and 0 or null shows the not_yet text at half opacity.
                if ((item.reciveCount ?: 0) > 0) {
                    holder.getView<ImageView>(R.id.iv_pic).alpha = 1f
                    holder.getView<TextView>(R.id.tvGiftName).alpha = 1f
                    holder.getView<TextView>(R.id.tvGiftCount).alpha = 1f
                    holder.setText(R.id.tvGiftCount, "X${item.reciveCount}")
                } else {
                    holder.getView<ImageView>(R.id.iv_pic).alpha = 0.5f
                    holder.getView<TextView>(R.id.tvGiftName).alpha = 0.5f
                    holder.getView<TextView>(R.id.tvGiftCount).alpha = 0.5f
                    holder.setText(R.id.tvGiftCount, getString(R.string.not_yet))
                }
            }
        }

    // 处理顶部数据
    private fun handleTop(item: GiftWall) {
        // When giftWallLevel is null the whole level section is left as it was. Rank 1 to 999 is
        // shown as the number, and any other value, including 0, shows "999+". levelPercent is a
        // fraction scaled to the bar, so 0.37 sets progress 37 and null sets 0.
        item.giftWallLevel?.let { info ->

            // 背景图片
            info.bgUrl?.let { url ->
                binding.cardIv.loadNormalUrl(url)
            } ?: apply {
                // Default card image used when the level has no background URL.
                binding.cardIv.setImageResource(R.drawable.ic_gift_booklet_card_default_bg)
            }

            // An empty code is treated like a missing one so that the fallback below is used
            // instead of passing an empty string to Color.parseColor.
            val color = info.textColorCode?.takeIf { it.isNotEmpty() }

            // This one color tints the current number, the progress bar and the highlighted parts
            // of both span texts.
            val textColorCode = color ?: "#D0D9DE"

            binding.currentNumTv.setTextColor(Color.parseColor(textColorCode))
            binding.levelProgressBar.progressDrawable.setColorFilter(
                Color.parseColor(textColorCode),
                PorterDuff.Mode.SRC_IN
            )

            // 排名
            info.giftBookRank.let { rank ->
                binding.rankTv.text = when (rank) {
                    in 1..<1000 -> rank.toString()
                    else -> "999+"
                }
            }

            // 分子
            binding.currentNumTv.text = "${info.currentNum}"

            // 等级文本
            binding.levelTv.text = getString(R.string.gift_booklet_level, info.levelName)

            // 进度
            binding.levelProgressBar.progress = (info.levelPercent?.times(100))?.toInt() ?: 0

            // 距下一等级
            SpanUtils.with(binding.nextLevelTv)
                .a(getString(R.string.gift_booklet_level_next))
                .setSpans(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            com.netease.nim.uikit.R.color.color_80FFFFFF
                        )
                    )
                )
                .a("${info.leftNum}")
                .setSpans(ForegroundColorSpan(Color.parseColor(textColorCode)))
                .a(getString(R.string.gift_booklet_kind))
                .setSpans(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            com.netease.nim.uikit.R.color.color_80FFFFFF
                        )
                    )
                )
                .d()

            // 点亮比例
            SpanUtils.with(binding.progressNumTv)
                .a("${info.currentNum}")
                .setSpans(ForegroundColorSpan(Color.parseColor(textColorCode)))
                .a("/${info.leftTotalNum}")
                .setSpans(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            com.netease.nim.uikit.R.color.color_80FFFFFF
                        )
                    )
                )
                .d()
        }

        // 榜单
        item.rankList?.let { list ->
            binding.rankAvatarOneIv.loadUrl(list.getOrNull(0)?.avatar)
            // getOrNull keeps short lists from throwing: with a one-entry rankList the second and
            // third avatars get a null URL.
            binding.rankAvatarTwoIv.loadUrl(list.getOrNull(1)?.avatar)
            binding.rankAvatarThreeIv.loadUrl(list.getOrNull(2)?.avatar)

        }
    }

    /**
     * Each radio branch writes its field before requestFirst, because request reads these fields
     * when it builds the query.
     */
    private fun initClick() {
        // 收起键盘清除焦点
        SoftKeyBroadManager(binding.editSearch, this).addSoftKeyboardStateListener(
            object : SoftKeyBroadManager.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {}

                // Drops the search box's focus whenever the soft keyboard is reported closed.
                override fun onSoftKeyboardClosed() {
                    binding.editSearch.clearFocus()
                }
            }
        )

        // 返回
        binding.titleBar.setOnLeftImgBtnClickListener {
            finish()
        }

        // 帮助
        binding.titleBar.setOnRightImgBtnClickListener {
            // Opens the booklet rule page in the in-app web view.
            WebViewActivity.start(this, WebViewUrl.GIFT_BOOKLET_RULE)
        }

        // 查看排行
        setViewsNoRepeatClick(binding.rankLayout, binding.rankMoreTv) {
            // Both the rank area and its "more" text open the ranking page, guarded against
            // repeated taps.
            WebViewActivity.start(this, WebViewUrl.GIFT_BOOKLET_RANKING)
        }

        // 筛选 全部/本周
        binding.typeRadioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.allRb -> {
                    type = 1
                    requestFirst()
                }

                R.id.weekRb -> {
                    type = 2
                    requestFirst()
                }
            }
        }

        // 排序方式
        binding.sortRadioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.qtyRb -> {
                    orderType = 1
                    requestFirst()
                }

                R.id.hitsRb -> {
                    orderType = 2
                    requestFirst()
                }
            }
        }

        // 搜索
        binding.editSearch.setOnEditorActionListener { _, i, _ ->
            when (i) {
                // Returning true consumes the search action; other editor actions return false so
                // their default handling still runs. The search text itself is read later, inside
                // request.
                EditorInfo.IME_ACTION_SEARCH -> {
                    KeyboardUtils.e(binding.editSearch)
                    requestFirst()
                    true
                }

                else -> false
            }
        }
    }

    /**
     * 请求数据
     * @param loadTop 是否加载顶部数据
     */
    private fun request(loadTop: Boolean = false) {
        // The sequence number is taken before the coroutine starts. If a filter change fires a
        // newer request meanwhile, requestSeq moves on and this coroutine's seq no longer matches.
        val seq = ++requestSeq
        lifecycleScope.launchWithEx {

            // The query is built inside the coroutine, so it uses field values at launch time.
            // Surrounding characters at or below space are trimmed, and the page size is fixed at
            // 20.
            val myMap = hashMapOf(
                "giftName" to binding.editSearch.text.toString().trim { it <= ' ' }.ifEmpty { "" },
                "orderType" to orderType.toString(),
                "pageNum" to pageNum.toString(),
                "pageSize" to "20",
                "queryUid" to "$queryUid",
                "type" to type.toString(),
            )
            // The outcome is examined twice below: isSuccess for data and exceptionOrNull for the
            // failure path.
            val result = baseCallApi { peachService.giftBooklet(myMap) }
            if (result.isSuccess) {
                result.getOrNull()?.let { obj ->
                    if (loadTop) {
                        // The header is filled before the staleness check, so a loadTop response
                        // still updates it even when a newer request has started.
                        handleTop(obj)
                    }
                    // A stale response leaves the list and the paging state untouched.
                    if (seq != requestSeq) return@launchWithEx

                    obj.giftWallList.let { list ->
                        if (pageNum > 1) {
                            // An empty later page ends load-more without showing the end view,
                            // since the argument is false.
                            if (list.isNullOrEmpty()) {
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            } else {
                                mAdapter.addData(list!!)
                                mAdapter.loadMoreModule.loadMoreComplete()
                            }
                        } else if (pageNum == 1) {
                            if (list.isNullOrEmpty()) {
                                // An empty first page clears old results so the empty view shows,
                                // and stops further load-more.
                                mAdapter.setList(null)
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            } else {
                                mAdapter.setList(list!!)
                            }
                        }

                        // 每次刷新都需要滚动到顶部
                        if (pageNum == 1) {
                            (binding.recyclerView.layoutManager as GridLayoutManager)
                                .scrollToPositionWithOffset(0, 0)
                        }
                    }
                }
            }
            // Failure handling also applies only to the newest request.
            if (result.exceptionOrNull() != null && seq == requestSeq) {
                if (pageNum > 1) {
                    // Undoes the increment made by the load-more listener. For example, if page 3
                    // fails, pageNum returns to 2, so the next load-more asks for page 3 again.
                    pageNum--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    // A failed first page clears the grid rather than leaving results from a
                    // previous filter.
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    /**
     * 请求 By 首页
     */
    private fun requestFirst() {
        // Resetting the page makes request replace the list and scroll back to the top.
        pageNum = 1
        request()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // These keys match the extras written in start.
        queryUid = intent.getStringExtra("queryUid")

        binding.avatarIv.loadUrl(intent.getStringExtra("avatar"))
        binding.nameTv.text = intent.getStringExtra("name") ?: ""

        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        // Fast taps are ignored. Gifts with a bigPicUrl open the large-picture dialog, and all
        // others open the normal one.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (FastClickUtil.isFastClick()) {
                return@setOnItemClickListener
            }
            (adapter.getItem(position) as GiftWallList).let { list ->
                if (list.bigPicUrl.isNullOrEmpty()) {
                    GiftBookletDiaFragment.newInstance(list).show(supportFragmentManager)
                } else {
                    GiftBookletBigDiaFragment.newInstance(list).show(supportFragmentManager)
                }
            }
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // pageNum is advanced before the call; the failure path in request decrements it
            // again.
            pageNum++
            request()
        }

        initClick()

        // The initial load is the only call that passes loadTop as true, so the header is filled
        // once when the screen opens.
        pageNum = 1
        request(true)
    }

    override fun initImmersionBar() {
        // Draws behind the system bars with transparent dark-style bars, then applies this
        // project's bar setup to the root layout.
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
        binding.constraint.bar()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, id: String?, avatar: String?, name: String?) {
            // A null context makes start do nothing, and no activity is launched.
            if (context == null) return
            Intent(context, GiftBookletActivity::class.java)
                .putExtra("queryUid", id)
                .putExtra("avatar", avatar)
                .putExtra("name", name)
                .let { context?.startActivity(it) }

        }
    }
}
