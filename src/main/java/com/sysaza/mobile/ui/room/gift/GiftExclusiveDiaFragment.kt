/*
 * Shows a centered dialog with a bottom window animation, presenting one gift's image, name and
 * gold price above a paged list of users linked to that exclusive gift. newInstance stores the
 * gift in the arguments, and initViews reads it back, wires the list, and starts the first
 * request. The load-more listener and request share mPage. The listener advances the page, and
 * request fetches 20 users of the current room on the IO dispatcher. The collector on the main
 * side then replaces the list for page 1 or appends for later pages.
 */
package com.sysaza.mobile.ui.room.gift

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.gift.ExclusiveGiftUser
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutGiftExclusiveBinding
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.userInfoDiaMore
import com.sysaza.mobile.utils.ext.addCustomEmptyView
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * describe：专属礼物用户列表弹窗
 */
class GiftExclusiveDiaFragment :
    BaseDiaFragment<LayoutGiftExclusiveBinding>(LayoutGiftExclusiveBinding::inflate) {

    /**
     * Filled from the "gift" argument in initViews. If no argument was set it stays null, and
     * request then sends gift id 0.
     */
    var gift: GiftInfo? = null

    companion object {
        /**
         * Stores the gift as a Serializable under the key "gift", the same key initViews reads
         * back.
         */
        fun newInstance(gift: GiftInfo): GiftExclusiveDiaFragment {
            val args = Bundle()
            args.putSerializable("gift", gift)
            val fragment = GiftExclusiveDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getWindowAnimationStyle() = R.style.hsBottomAnimStyle

    override fun getWindowGravity() = Gravity.CENTER

    override fun initViews(view: View?) {
        arguments?.let {
            gift = it.getSerializable("gift") as GiftInfo?
        }

        binding.firstImage.loadUrl(gift?.giftUrl)
        binding.secondText.text = gift?.giftName
        binding.firstText.text = gift?.goldPrice.toString()

        binding.recyclerView.adapter = mAdapter
        // A tap opens a user info dialog for that row's uid, and the dialog's menu callback passes
        // the uid on to userInfoDiaMore.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            UserInfoDialog.newInstance(item.uid.toLong())
                .setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                    override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                        userInfoDiaMore(uid)
                    }
                })
                .show(childFragmentManager)
        }
        // The page is advanced before request runs so the next page is fetched. A failed later
        // page decrements it back.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            request()
        }
        mAdapter.addCustomEmptyView(R.layout.layout_empty_layout)
        request()
    }

    /**
     * Implements LoadMoreModule so loadMoreModule is available on this adapter. Each row binds
     * avatar, nick, remake text, an optional count and two level images.
     */
    private val mAdapter = object : BaseQuickAdapter<ExclusiveGiftUser, BaseViewHolder>(R.layout.item_gift_exclusive_details, null), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ExclusiveGiftUser) {
            holder.getView<ImageView>(R.id.ivAvatar).loadUrl(item.avatar)
            holder.setText(R.id.tvNick, item.nick)
                .setText(R.id.tvContent, item.remake)

            // With no count from the server the count view is hidden; otherwise the count is
            // formatted with room_gift_number.
            if (item.count == null) {
                holder.setGone(R.id.tvCount, true)
            } else {
                holder.setGone(R.id.tvCount, false).setText(R.id.tvCount, getString(R.string.room_gift_number,item.count))
            }
            holder.getView<ImageView>(R.id.ivExper).loadOverrideSize(item.experLevel)
            holder.getView<ImageView>(R.id.ivLevel).loadOverrideSize(item.charmLevel)
        }
    }
    /**
     * Page number starting at 1, changed only by the load-more listener and by the failure
     * rollback in request.
     */
    private var mPage = 1

    private fun request() {
        lifecycleScope.launch {
            flow {
                val result = peachService.listExclusiveGiftUser(
                    AvRoomDataManager.get().roomInfo.roomId,
                    gift?.giftId?.toLong() ?: 0L,
                    mPage,
                    20
                )
                // Non-200 responses are surfaced as business errors
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                val data = result.data
                emit(Result.success(data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    it.onSuccess {
                        // For a later page, non-null entries are appended and loading is marked
                        // complete; an empty or null page ends load-more.
                        if (mPage > 1) {
                            if (!it.isNullOrEmpty()) {
                                mAdapter.addData(it.filterNotNull())
                                mAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                mAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                        } else if (mPage == 1) {
                            if (!it.isNullOrEmpty()) {
                                mAdapter.setList(it.filterNotNull())
                                // Load-more is enabled only if the first page came back full: 20
                                // items enable it, while 12 items mean no further page.
                                mAdapter.loadMoreModule.setEnableLoadMore(it.size >= 20)
                            } else {
                                // An empty first page clears the list so the empty view added in
                                // initViews can appear.
                                mAdapter.setList(null)
                                mAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                        }
                    }
                    it.onFailure {
                        if (mPage > 1) {
                            // Undoes the increment from the load-more listener, so a retry asks
                            // for the same page again.
                            mPage--
                            mAdapter.loadMoreModule.loadMoreFail()
                        } else {
                            // A first-page failure clears the list instead of keeping stale rows.
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
        }

    }
}
