/*
 * Shows one user's gift booklet as a paged list under a header card, with data from
 * peachService.giftBookletInfo. Each resume reloads page 1 and refreshes the header, and each
 * load-more asks for the next page. A sequence counter makes sure only the newest request's result
 * changes the list or the page number. Tapping the header opens GiftBookletActivity for the same
 * user, and tapping a gift opens one of two detail dialogs.
 */
package com.sysaza.mobile.ui.me.user.booklet

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.gift.GiftWall
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.ActGiftBookletItemBinding
import com.sysaza.mobile.databinding.IcGiftBookletCardBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.rv.BottomFinishLoadMoreView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class GiftBookletFragment : BaseFragment<ActGiftBookletItemBinding>(ActGiftBookletItemBinding::inflate) {
    /**
     * Read with name from the "avatar" and "name" argument keys in initViews and passed on to
     * GiftBookletActivity when the header is tapped.
     */
    var avatar: String? = null
    var name: String? = null
    /**
     * Taken from the "queryUid" argument, or 0 when there are no arguments; it is sent as a string
     * in every request.
     */
    private var mQueryUid: Long = 0
    /**
     * Assigned in initViews; the first-page branch of the response handler writes the level icon
     * and texts into it.
     */
    private lateinit var mHeadBinding: IcGiftBookletCardBinding
    /**
     * One-based page that the next request sends: load-more raises it, onResume resets it to 1 and
     * a failed later page lowers it again.
     */
    private var mPageNum = 1
    /**
     * Each request takes the next value, and the collector drops any result whose value is no
     * longer the latest.
     */
    private var requestSeq = 0
    private val mAdapter =
        object : BaseQuickAdapter<GiftWall.GiftWallList, BaseViewHolder>(R.layout.act_gift_booklet_item_item), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: GiftWall.GiftWallList) {
                holder.getView<ImageView>(R.id.imageView).loadNormalUrl(item.picUrl)
                holder.setText(R.id.name, item.giftName)
                // Gifts not yet received are shown dimmed
                val reciveCount = item.reciveCount
                // Null, zero or negative counts all take the dimmed branch, and both branches set
                // both views because recycled holders keep the alpha from their last bind.
                if (reciveCount != null && reciveCount.toInt() > 0) {
                    holder.getView<ImageView>(R.id.imageView).alpha = 1f
                    holder.getView<TextView>(R.id.name).alpha = 1f
                } else {
                    holder.getView<ImageView>(R.id.imageView).alpha = 0.5f
                    holder.getView<TextView>(R.id.name).alpha = 0.5f
                }
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(queryUid: Long): GiftBookletFragment {
            val fragment = GiftBookletFragment()
            val bundle = Bundle()
            bundle.putLong("queryUid", queryUid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View?) {
        mQueryUid = arguments?.getLong("queryUid") ?: 0L
        avatar = arguments?.getString("avatar")
        name = arguments?.getString("name")
        // The page is raised before the call so the body carries the next page: after page 1 is
        // shown, load-more sends pageNum "2".
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPageNum++
            request(false)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickThrottle.isFastClick()) {
                return@setOnItemClickListener
            }
            val item: GiftWall.GiftWallList = adapter.getItem(position) as GiftWall.GiftWallList
            // A gift with no large picture gets the plain dialog, and any other gift gets the
            // large-picture dialog.
            if (item.bigPicUrl.isNullOrEmpty())
                GiftBookletDiaFragment.newInstance(item).show(supportFragmentManager)
            else
                GiftBookletBigDiaFragment.newInstance(item).show(supportFragmentManager)
        }
        mHeadBinding = IcGiftBookletCardBinding.inflate(layoutInflater)
        // Sets the card's bottom padding to 6dp and keeps the other three sides.
        mHeadBinding.containerLayout.setPadding(
            mHeadBinding.containerLayout.paddingLeft,
            mHeadBinding.containerLayout.paddingTop,
            mHeadBinding.containerLayout.paddingRight, dp2px(6)
        )
        viewsNoRepeatClick(mHeadBinding.containerLayout) {
            GiftBookletActivity.start(context,mQueryUid.toString(),avatar,name)
        }
        mAdapter.addHeaderView(mHeadBinding.root)
        // Keeps the header card visible while the empty view is showing.
        mAdapter.headerWithEmptyEnable = true
        mAdapter.loadMoreModule.loadMoreView = BottomFinishLoadMoreView()
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
    }

    /**
     * Every resume starts over from page 1 with isFirst true, so the header is refreshed, the list
     * is replaced and any load-more still pending is made stale.
     */
    override fun onResume() {
        super.onResume()
        mPageNum = 1
        request(true)
    }

    private fun request(isFirst: Boolean) {
        // If a load-more takes seq 3 and a resume then takes seq 4, the later seq-3 response fails
        // the seq check and is ignored.
        val seq = ++requestSeq
        lifecycleScope.launch {
            // Asks for 20 gifts per page; the page value is read when the coroutine runs.
            val body = hashMapOf(
                "queryUid" to mQueryUid.toString(),
                "orderType" to "1",
                "pageNum" to mPageNum.toString(),
                "pageSize" to "20",
                "type" to "1",
            )
            flow {
                val response = peachService.giftBookletInfo(body)
                // Any code other than success throws BusinessException, with errmsg as the text
                // when it is non-empty and message otherwise; catchNet handles thrown errors.
                if (response.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
                emit(Result.success(response.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // A response superseded by a newer request (a resume restarts at page 1)
                    // leaves the list and the page number alone.
                    if (seq != requestSeq) return@collect
                    if (it.isSuccess) {
                        val data = it.getOrNull()
                        // The header is only filled on a resume request; a null giftWallLevel
                        // leaves the card's previous contents in place.
                        if (isFirst && data != null) {
                            data.giftWallLevel?.apply {
                                mHeadBinding.secondImage.loadNormalUrl(this.iconUrl)
                                mHeadBinding.firstText.text =
                                    getString(R.string.gift_num, this.levelName)
                                mHeadBinding.secondText.text =
                                    getString(R.string.rank, this.currentNum)
                            }
                        }
                        mAdapter.apply {
                            val list = data?.giftWallList
                            when {
                                // On a later page, an empty result ends load-more and anything
                                // else is appended and marked complete.
                                mPageNum > 1 -> {
                                    if (list.isNullOrEmpty()) {
                                        mAdapter.loadMoreModule.loadMoreEnd(false)
                                    } else {
                                        addData(list)
                                        mAdapter.loadMoreModule.loadMoreComplete()
                                    }
                                }

                                // On page 1, an empty result clears the rows so the empty view
                                // shows and turns off load-more; a non-empty one replaces the
                                // list.
                                mPageNum == 1 -> {
                                    if (list.isNullOrEmpty()) {
                                        setList(null)
                                        mAdapter.loadMoreModule.loadMoreEnd(false)
                                    } else {
                                        setList(list)
                                    }
                                }
                            }

                        }
                    }
                    it.exceptionOrNull()?.run {
                        // A failed later page steps the page number back, marks load-more as failed
                        // and keeps the rows already shown. A failed first page clears the list so
                        // the empty view shows under the header.
                        if (mPageNum > 1) {
                            // Stepping back lets a retry ask for the same page: if page 3 fails,
                            // mPageNum returns to 2 and the next load-more sends 3 again.
                            mPageNum--
                            mAdapter.loadMoreModule.loadMoreFail()
                        } else {
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
        }
    }

}
