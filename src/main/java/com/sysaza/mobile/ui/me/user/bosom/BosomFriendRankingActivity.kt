/*
 * Shows a paged ranking of inviter and invitee pairs with their total value, plus the current
 * user's own entry in a fixed layout outside the list. initViews wires load-more, attaches the
 * adapter and fires the first request. request fetches page mPage with 20 entries per page, then
 * the collector either replaces or appends rows and passes the own entry to handleMe. mPage is the
 * shared state: load-more raises it before requesting, and a failed later page lowers it back.
 * convert and handleMe style ranks the same way but differ in the fallback background and in how
 * they choose the value text layout.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bosom.BosomFriendRanking
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutBosomFriendRankingBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * @Description 知己排行榜
 */
class BosomFriendRankingActivity : BaseActivity<LayoutBosomFriendRankingBinding>(LayoutBosomFriendRankingBinding::inflate) {

    /**
     * Page sent to cottageRanking; starts at 1 and is only rolled back on failure for pages above
     * 1, so a retried load-more asks for the same page again.
     */
    private var mPage: Int = 1

    @SuppressLint("SetTextI18n")
    private val mAdapter: BaseQuickAdapter<BosomFriendRanking, BaseViewHolder> =
        object : BaseQuickAdapter<BosomFriendRanking, BaseViewHolder>(R.layout.item_list_bosom_friend_ranking), LoadMoreModule {

            // Ranks 1 to 3 show a drawable badge and hide the number text; any other rank,
            // including 0 or negatives, shows the number instead. isInvisible keeps the hidden
            // view's space, so rows stay aligned.
            override fun convert(holder: BaseViewHolder, item: BosomFriendRanking) {
                val bgIv = holder.getView<ImageView>(R.id.iv_bg)
                val rankingNumIv = holder.getView<ImageView>(R.id.iv_ranking_num)
                val rankingNumTv = holder.getView<TextView>(R.id.tv_ranking_num)
                val valueTv = holder.getView<TextView>(R.id.tv_value)
                val rank = item.rank
                rankingNumTv.isInvisible = rank in 1..3
                rankingNumIv.isInvisible = rank !in 1..3
                when (rank) {
                    1 -> {
                        rankingNumIv.bg(R.drawable.shape_ranking_1)
                        bgIv.bg(R.drawable.shape_rv_item_bg_ranking_1)
                    }
                    2 -> {
                        rankingNumIv.bg(R.drawable.shape_ranking_2)
                        bgIv.bg(R.drawable.shape_rv_item_bg_ranking_2)
                    }
                    3 -> {
                        rankingNumIv.bg(R.drawable.shape_ranking_3)
                        bgIv.bg(R.drawable.shape_rv_item_bg_ranking_3)
                    }
                    else -> {
                        bgIv.bg(R.drawable.shape_rv_item_bg_ranking_other)
                        // For example rank 5 gives the text "5" on the "other" background; the
                        // badge view keeps whatever background a recycled holder last set, but it
                        // is invisible.
                        rankingNumTv.text = rank.toString()
                    }
                }
                val ivOwn = holder.getView<ImageView>(R.id.iv_own)
                ivOwn.loadUrl(item.inviterUser?.avatar)
                holder.setText(R.id.tv_nick_name_own, item.inviterUser?.nick)

                val ivFriend = holder.getView<ImageView>(R.id.iv_friend)
                ivFriend.loadUrl(item.inviteeUser?.avatar)
                holder.setText(R.id.tv_nick_name_friend, item.inviteeUser?.nick)
                // The layout is picked by adapter position, not rank: the row at position 0 shows
                // the immortal label first and the total on the second line, others show the total
                // first and the friend_value label below. setSpans colours only the piece appended
                // just before it, so only the total is coloured.
                if (holder.layoutPosition == 0) {
                    SpanUtils.with(valueTv)
                        .append(getString(R.string.immortal))
                        .append(" ")
                        .appendImage(R.drawable.ic_bosom_friend)
                        .append("\n")
                        .append(item.total.toString())
                        .setSpans(ForegroundColorSpan(ContextCompat.getColor(context, R.color.FFB522)))
                        .create()
                } else {
                    SpanUtils.with(valueTv)
                        .append(item.total.toString())
                        .setSpans(ForegroundColorSpan(ContextCompat.getColor(context, R.color.FFB522)))
                        .append(" ")
                        .appendImage(R.drawable.ic_bosom_friend)
                        .append("\n")
                        .append(getString(R.string.friend_value))
                        .create()
                }
            }
        }

    /** 我的排行信息 */
    @SuppressLint("SetTextI18n")
    private fun handleMe(item: BosomFriendRanking?) {
        // A null own entry leaves the own layout showing whatever it held before, such as an
        // earlier page's data or the layout defaults.
        if (item == null) {
            return
        }
        val bgIv = binding.ivBg
        val rankingNumIv = binding.ivRankingNum
        val rankingNumTv = binding.tvRankingNum
        val valueTv = binding.tvValue
        val rank = item.rank
        rankingNumTv.isInvisible = rank in 1..3
        rankingNumIv.isInvisible = rank !in 1..3
        when (rank) {
            1 -> {
                rankingNumIv.bg(R.drawable.shape_ranking_1)
                bgIv.bg(R.drawable.shape_rv_item_bg_ranking_1)
            }
            2 -> {
                rankingNumIv.bg(R.drawable.shape_ranking_2)
                bgIv.bg(R.drawable.shape_rv_item_bg_ranking_2)
            }
            3 -> {
                rankingNumIv.bg(R.drawable.shape_ranking_3)
                bgIv.bg(R.drawable.shape_rv_item_bg_ranking_3)
            }
            else -> {
                // Unlike list rows, an own rank beyond 3 uses the "me" background to set it apart.
                bgIv.bg(R.drawable.shape_rv_item_bg_ranking_me)
                rankingNumTv.text = rank.toString()
            }
        }
        val ivOwn = binding.ivOwn
        ivOwn.loadUrl(item.inviterUser?.avatar)
        val ownNickTv = binding.tvNickNameOwn
        ownNickTv.text = item.inviterUser?.nick
        val ivFriend = binding.ivFriend
        ivFriend.loadUrl(item.inviteeUser?.avatar)
        val friendNickTv = binding.tvNickNameFriend
        friendNickTv.text = item.inviteeUser?.nick
        // Here the immortal layout is chosen by rank == 1, since this layout has no list position.
        if (rank == 1) {
            SpanUtils.with(valueTv)
                .append(getString(R.string.immortal))
                .append(" ")
                .appendImage(R.drawable.ic_bosom_friend)
                .append("\n")
                .append(item.total.toString())
                .setSpans(ForegroundColorSpan(ContextCompat.getColor(this, R.color.FFB522)))
                .create()
        } else {
            SpanUtils.with(valueTv)
                .append(item.total.toString())
                .setSpans(ForegroundColorSpan(ContextCompat.getColor(this, R.color.FFB522)))
                .append(" ")
                .appendImage(R.drawable.ic_bosom_friend)
                .append("\n")
                .append(getString(R.string.friend_value))
                .create()
        }
    }

    override fun initImmersionBar() {
        binding.toolBar.bar(bottom = false)
        binding.recyclerView.bar(false)
        binding.meLayout.bar(false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The page is raised before request so the request reads the next page number.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage += 1
            request()
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        binding.toolBar.setOnBackBtnListener { finish() }
        // First load uses page 1, which makes the collector replace the list.
        request()
    }

    private fun request() {
        lifecycleScope.launch {
            flow {
                // Fixed page size of 20 entries per request.
                val apiResult = peachService.cottageRanking(mPage, 20)
                // A non-success code becomes a BusinessException so it goes through catchNet;
                // errmsg is preferred, falling back to message when errmsg is null or empty.
                if (apiResult.code == ServiceResult.SUCCESS) {
                    emit(Result.success(apiResult.data))
                } else {
                    throw BusinessException(
                        apiResult.code,
                        if (TextUtils.isEmpty(apiResult.errmsg)) apiResult.message else apiResult.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // The network call runs on IO because of flowOn, but collection happens in
                    // lifecycleScope, so adapter updates run on the main thread.
                    if (it.isSuccess) {
                        val main = it.getOrNull()
                        mAdapter.apply {
                            val rankList = main?.rankList
                            // Later pages append; an empty page ends loading with the end view
                            // left visible (loadMoreEnd(false)).
                            if (mPage > 1) {
                                if (rankList.isNullOrEmpty()) {
                                    loadMoreModule.loadMoreEnd(false)
                                } else {
                                    addData(rankList)
                                    loadMoreModule.loadMoreComplete()
                                }
                            } else if (mPage == 1) {
                                // An empty first page clears the list so the empty view added in
                                // initViews shows, and stops further loading.
                                if (rankList.isNullOrEmpty()) {
                                    setList(null)
                                    loadMoreModule.loadMoreEnd(false)
                                } else {
                                    // A non-empty first page replaces all rows and leaves
                                    // load-more enabled, even if it has fewer than 20 entries.
                                    setList(rankList)
                                }
                            }
                        }
                        // The own entry is refreshed from every successful response, including
                        // later pages.
                        handleMe(main?.cottageRank)
                    }
                    // On failure a later page rolls mPage back and marks load-more failed so the
                    // user can retry; a failed first page clears the list instead.
                    it.onNetFailure(true) { _ ->
                        mAdapter.apply {
                            if (mPage > 1) {
                                mPage -= 1
                                loadMoreModule.loadMoreFail()
                            } else {
                                setList(null)
                                loadMoreModule.loadMoreComplete()
                            }
                        }
                    }
                }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed; every launch starts again from page 1.
            context.startActivity(Intent(context, BosomFriendRankingActivity::class.java))
        }
    }

}
