/*
 * Shows one user's gift collection: a header card with level, progress and the top three ranked
 * avatars, above a paged grid of gifts that can be switched by two radio groups and searched by
 * name. start passes the queried uid, avatar and name as extras, and initViews reads them, wires
 * the adapter and listeners, then calls request(true) so the first load also fills the header.
 * Filter, sort and search changes go through requestFirst, which resets pageNum to 1, while the
 * load-more listener increments it. request reads pageNum, type, orderType and the search text
 * when it runs, and the shared requestSeq counter lets only the newest request change the list or
 * the paging state.
 */
package com.sysaza.mobile.ui.me.user.booklet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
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
import com.sysaza.base.core.gift.GiftWall
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActGiftBookletBinding
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Screen state lives in the fields below and is read by request each time it runs, so a field must
 * be set before the request that should use it.
 */
class GiftBookletActivity : BaseActivity<ActGiftBookletBinding>(ActGiftBookletBinding::inflate) {

    companion object {

        @JvmStatic
        fun start(context: Context?, id: String?, avatar: String?, name: String?) {
            // With a null context nothing is started.
            if (context == null) return
            // These extra keys must match the ones read back in initViews.
            val intent = Intent(context, GiftBookletActivity::class.java).putExtra("queryUid", id)
                .putExtra("avatar", avatar)
                .putExtra("name", name)
            context?.startActivity(intent)
        }
    }

    private var queryUid: String? = null
    /**
     * Set to 1 or 2 by the second radio group and sent as the orderType parameter.
     */
    private var orderType = 1
    /**
     * One-based page index, raised by load-more and reset to 1 for every fresh query.
     */
    internal var pageNum = 1
    /**
     * Set to 1 or 2 by the first radio group and sent as the type parameter.
     */
    private var type = 1
    /**
     * Raised once per request; a response is applied to the list only if its captured value still
     * equals this field.
     */
    private var requestSeq = 0

    /**
     * The adapter carries LoadMoreModule, which is what makes loadMoreModule available to request
     * and initViews.
     */
    internal val mAdapter: BaseQuickAdapter<GiftWall.GiftWallList, BaseViewHolder> = object : BaseQuickAdapter<GiftWall.GiftWallList, BaseViewHolder>(R.layout.item_gift_booklet_list), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: GiftWall.GiftWallList) {
            holder.getView<ImageView>(R.id.avatarImage).loadNormalUrl(item.picUrl)
            holder.setText(R.id.nameText, item.giftName)
            // Picks the tier icon from the gold price, e.g. 12000 falls in 5000..49999 and gets
            // the silver icon, and 100000 or more gets diamonds. Negative values reach the else
            // branch, and a null price skips let, so the elvis sets the gold icon.
            item.goldPrice?.toInt()?.let { gold ->
                holder.setImageResource(
                    R.id.iconImage, when {
                        gold in 0..4999 -> R.drawable.ic_booklet_level_gold
                        gold in 5000..49999 -> R.drawable.ic_booklet_level_silver
                        gold in 50000..99999 -> R.drawable.ic_booklet_level_copper
                        gold >= 100000 -> R.drawable.ic_booklet_level_diamonds
                        else -> R.drawable.ic_booklet_level_gold
                    }
                )
            } ?: holder.setImageResource(R.id.iconImage, R.drawable.ic_booklet_level_gold)

            // Both branches set all three alphas and the description text because views are
            // recycled and would otherwise keep values from an earlier item. A null or zero count
            // counts as not received.
            if (item.reciveCount?.toInt()?.let { it > 0 } == true) {
                holder.getView<ImageView>(R.id.avatarImage).alpha = 1f
                holder.getView<TextView>(R.id.nameText).alpha = 1f
                holder.getView<TextView>(R.id.descriptionText).alpha = 1f
                holder.setText(R.id.descriptionText, "X${item.reciveCount}")
            } else {
                holder.getView<ImageView>(R.id.avatarImage).alpha = 0.5f
                holder.getView<TextView>(R.id.nameText).alpha = 0.5f
                holder.getView<TextView>(R.id.descriptionText).alpha = 0.5f
                holder.setText(R.id.descriptionText, getString(R.string.un_received))
            }
        }
    }

    /**
     * Fills the header card from one response; request calls it only when loadTop is true.
     */
    internal fun handleTop(item: GiftWall) {

        item.giftWallLevel?.run {
            val bgUrl = this.bgUrl
            if (bgUrl != null) {
                binding.roundedImage.loadNormalUrl(bgUrl)
            } else {
                binding.roundedImage.setImageResource(R.drawable.ic_booklet_default)
            }

            // A null or empty textColorCode falls back to a fixed color, which then tints the
            // description text, the progress bar and the highlighted spans.
            val color = if (this@run.textColorCode.isNullOrEmpty()) "#D0D9DE" else this@run.textColorCode
            binding.descriptionText.setTextColor(Color.parseColor(color.orEmpty()))
            (binding.progressBar.progressDrawable).setColorFilter(
                Color.parseColor(color.orEmpty()),
                PorterDuff.Mode.SRC_IN
            )
            // A null rank becomes -1, so only ranks 1 to 999 are shown as numbers; 0, -1 and 1000
            // or more all read 999+.
            val label = this@run.giftBookRank ?: -1
            binding.labelText.text =
                if (label in 1..999) label.toString() else "999+"
            binding.descriptionText.text = this@run?.currentNum.toString()
            binding.titleText.text = getString(R.string.booklet_label_text, this@run?.levelName)
            // levelPercent is scaled by 100 and truncated, e.g. 0.456 gives 45.6 and then 45; a
            // null value gives 0.
            binding.progressBar.progress = this@run.levelPercent?.times(100)?.toInt() ?: 0
            // Three spans: a dimmed label, leftNum in the level color, then a dimmed suffix
            // string.
            SpanUtils.with(binding.countText).append(getString(R.string.booklet_level_label))
                .setSpans(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@GiftBookletActivity,
                            com.netease.nim.uikit.R.color.color_80FFFFFF
                        )
                    )
                ).append(this@run.leftNum.toString())
                .setSpans(
                    ForegroundColorSpan(
                        Color.parseColor(
                            color
                        )
                    )
                ).append(getString(R.string.text_jian))
                .setSpans(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@GiftBookletActivity,
                            com.netease.nim.uikit.R.color.color_80FFFFFF
                        )
                    )
                ).create()
            // Shows currentNum in the level color followed by a dimmed slash and leftTotalNum.
            SpanUtils.with(binding.priceText).append(this@run?.currentNum.toString())
                .setSpans(
                    ForegroundColorSpan(
                        Color.parseColor(
                            color
                        )
                    )
                ).append("/${this@run?.leftTotalNum}")
                .setSpans(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@GiftBookletActivity,
                            com.netease.nim.uikit.R.color.color_80FFFFFF
                        )
                    )
                ).create()
        }

        // Shows the first three ranked avatars; getOrNull passes null for positions the list does
        // not reach.
        item.rankList?.run {

            val first = getOrNull(0)
            binding.coverImage.loadUrl(first?.avatar)
            val second = getOrNull(1)
            binding.thumbImage.loadUrl(second?.avatar)
            val third = getOrNull(2)
            binding.secondaryImage.loadUrl(third?.avatar)

        }
    }

    private fun initClick() {
        // When the keyboard closes the search box loses focus.
        SoftKeyBroadManager(binding.editText, this).addSoftKeyboardStateListener(object : SoftKeyBroadManager.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            }

            override fun onSoftKeyboardClosed() {
                binding.editText.clearFocus()
            }
        })
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        // The right toolbar button opens the rules page in a web view.
        binding.toolBar.setOnRightImgBtnClickListener {
            WebViewActivity.start(
                this, "https://api.app.example/front/page-gift-wall/index.html#/rule"
            )
        }

        // Taps on the content container or the divider open the gift wall page, with repeated taps
        // suppressed.
        viewsNoRepeatClick(
            binding.contentContainer, binding.dividerView
        ) {
            WebViewActivity.start(this@GiftBookletActivity, "https://api.app.example/front/page-gift-wall/index.html")
        }

        // Changing the type restarts at page 1 without reloading the header.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.first_radio_button) {
                type = 1
                requestFirst()
            } else if (i == R.id.second_radio_button) {
                type = 2
                requestFirst()
            }
        }

        binding.secondRadioGroup.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.third_radio_button) {
                orderType = 1
                requestFirst()
            } else if (i == R.id.fourth_radio_button) {
                orderType = 2
                requestFirst()
            }
        }

        // Only the search action is consumed: it hides the keyboard and reloads page 1 with the
        // current text; other actions return false for default handling.
        binding.editText.setOnEditorActionListener { view, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(binding.editText)
                requestFirst()
                true
            } else {
                false
            }
        }
    }

    /**
     * 请求礼物图鉴列表，loadTop 为 true 时同时刷新顶部卡片
     */
    private fun request(loadTop: Boolean = false) {
        // The sequence number is taken before launching so that later calls mark this one as
        // stale.
        val seq = ++requestSeq
        lifecycleScope.launch {
            // Parameters are built inside the coroutine from the current field values and the
            // trimmed search text.
            val map: HashMap<String, String> = HashMap()
            map["giftName"] = binding.editText.text.toString().trim()
            map["orderType"] = orderType.toString()
            map["pageNum"] = pageNum.toString()
            map["pageSize"] = "20"
            map["queryUid"] = queryUid.toString()
            map["type"] = type.toString()

            // The service call runs on the IO dispatcher. A non-success code is thrown as a
            // BusinessException whose message is errmsg, or message when errmsg is empty, and the
            // thrown error then passes through catchNet.
            flow<Result<GiftWall?>> {
                val result = peachService.giftBooklet(map)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect { result ->
                if (result.isSuccess) {

                    // A successful result with null data leaves the header and list unchanged.
                    result.getOrNull()?.also { data ->

                        if (loadTop) {
                            // The header is updated before the staleness check, so an older
                            // response with loadTop can still refresh it.
                            handleTop(data)
                        }
                        // A response superseded by a newer request leaves the list alone.
                        if (seq != requestSeq) return@also

                        val adapter = mAdapter
                        // Local copy of pageNum that shadows the field for the branch below.
                        val pageNum = pageNum
                        val list = data.giftWallList

                        when {
                            // Later pages append; an empty page ends load-more.
                            pageNum > 1 -> {
                                if (list.isNullOrEmpty()) {
                                    adapter.loadMoreModule.loadMoreEnd(false)
                                } else {
                                    adapter.addData(list)
                                    adapter.loadMoreModule.loadMoreComplete()
                                }
                            }

                            // The first page replaces the whole list; an empty first page clears
                            // it and ends load-more.
                            pageNum == 1 -> {
                                if (list.isNullOrEmpty()) {
                                    adapter.setList(null)
                                    adapter.loadMoreModule.loadMoreEnd(false)
                                } else {
                                    adapter.setList(list)
                                }
                            }
                        }

                        // Returns the grid to the top after a first-page load.
                        if (this@GiftBookletActivity.pageNum == 1) {
                            (binding.recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                                0, 0
                            )
                        }
                    }
                }
                // Failures are handled only for the newest request. On later pages pageNum is
                // stepped back, so the next load-more asks for the same page again; on the first
                // page the list is cleared.
                if (result.isFailure && seq == requestSeq) {
                    val adapter = mAdapter
                    if (pageNum > 1) {
                        pageNum--
                        adapter.loadMoreModule.loadMoreFail()
                    } else {
                        adapter.setList(null)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    /**
     * Every fresh query goes through here so that paging restarts at 1.
     */
    private fun requestFirst() {
        pageNum = 1
        request()
    }

    override fun initImmersionBar() {
        // Draws edge to edge with dark system bar styling, then applies the bar handling to the
        // content layout.
        enableEdgeToEdge(SystemBarStyle.dark(0))
        val contentLayout = binding.contentLayout
        contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Reads the extras written by start; queryUid must be set before the first request.
        queryUid = intent.getStringExtra("queryUid")
        val avatar = intent.getStringExtra("avatar")
        binding.avatarImage.loadUrl(avatar)
        binding.subtitleText.text = intent.getStringExtra("name")


        binding.recyclerView.adapter = mAdapter

        mAdapter.addEmptyView()

        // Fast repeated taps are ignored; items with a big picture open the large dialog, the
        // others the regular one.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickThrottle.isFastClick()) return@setOnItemClickListener
            val item: GiftWall.GiftWallList = adapter.getItem(position) as GiftWall.GiftWallList
            if (item.bigPicUrl.isNullOrEmpty()) {
                GiftBookletDiaFragment.newInstance(item).show(supportFragmentManager)
            } else {

                GiftBookletBigDiaFragment.newInstance(item)
                    .show(supportFragmentManager)
            }
        }

        // Load-more moves to the next page; if that request fails, request steps pageNum back.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            request()
        }

        initClick()
        // The first load also fills the header.
        pageNum = 1
        request(true)
    }

}
