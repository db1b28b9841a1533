/*
 * Shows a paged list of the gifts on one user's gift wall, with a header card for the wall's level
 * and count. initViews reads the fragment arguments, wires the load-more and item-click listeners,
 * builds the header and attaches the adapter. Each onResume resets to page 1 and calls request,
 * which fetches one page in a coroutine, fills the header on first requests and replaces or
 * appends list rows. mPageNum is shared by the load-more listener, onResume and request. request
 * compares it against its own snapshot to drop responses that arrive after the page has changed.
 */
package com.sysaza.mobile.ui.me.user.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.gift.GiftWall
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.ActGiftBookletItemBinding
import com.sysaza.mobile.databinding.IcGiftBookletCardBinding
import com.sysaza.mobile.ui.me.user.activity.GiftBookletActivity
import com.sysaza.mobile.ui.me.user.dialog.GiftBookletBigDiaFragment
import com.sysaza.mobile.ui.me.user.dialog.GiftBookletDiaFragment
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import com.sysaza.mobile.view.rv.BottomFinishLoadMoreView
import kotlin.jvm.JvmStatic

class GiftBookletFragment :
    BaseFragment<ActGiftBookletItemBinding>(ActGiftBookletItemBinding::inflate) {

    /**
     * Id of the user whose wall is shown, sent as the query id; it stays 0 when the argument is
     * absent.
     */
    private var mQueryUid = 0L

    /**
     * One-based page counter. onResume resets it to 1, load-more raises it, and a failed later
     * page lowers it again.
     */
    private var mPageNum = 1

    /**
     * Read from arguments in initViews, but newInstance only stores queryUid, so these stay null
     * unless a caller adds "avatar" and "name" keys.
     */
    var avatar: String? = null

    var name: String? = null

    private lateinit var mHeadBinding: IcGiftBookletCardBinding

    companion object {
        @JvmStatic
        fun newInstance(queryUid: Long): GiftBookletFragment {
            val args = Bundle().apply {
                putLong("queryUid", queryUid)
            }
            val fragment = GiftBookletFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mAdapter = object : BaseQuickAdapter<GiftWall.GiftWallList, BaseViewHolder>(
        R.layout.act_gift_booklet_item_vh, null
    ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: GiftWall.GiftWallList) {
            holder.getView<ImageView>(R.id.gift_image_iv).loadNormalUrl(item.picUrl)
            holder.setText(R.id.gift_name_tv, item.giftName)
            // A gift the user has received shows fully opaque, and one never received shows at
            // half opacity. For example, a count of 3 gives alpha 1.0, while 0 or null gives 0.5.
            val reciveCount = item.reciveCount
            if (reciveCount != null && reciveCount > 0) {
                holder.getView<ImageView>(R.id.gift_image_iv).alpha = 1.0f
                holder.getView<TextView>(R.id.gift_name_tv).alpha = 1.0f
            } else {
                holder.getView<ImageView>(R.id.gift_image_iv).alpha = 0.5f
                holder.getView<TextView>(R.id.gift_name_tv).alpha = 0.5f
            }
        }
    }

    override fun initViews(view: View?) {
        mQueryUid = arguments?.getLong("queryUid") ?: 0
        avatar = arguments?.getString("avatar")
        name = arguments?.getString("name")

        //分页加载
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The counter is raised before request so that request snapshots the next page. With
            // page 1 loaded, reaching the end asks for pageNum=2.
            mPageNum++
            request(false)
        }
        mAdapter.setOnItemClickListener { adapter, _, i ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            val item = adapter.getItem(i) as GiftWall.GiftWallList
            // A gift with a large picture opens the big-picture dialog; otherwise the plain dialog
            // opens.
            if (!item.bigPicUrl.isNullOrEmpty()) {
                GiftBookletBigDiaFragment.newInstance(item)
                    .show(supportFragmentManager)
            } else {
                GiftBookletDiaFragment.newInstance(item)
                    .show(supportFragmentManager)
            }
        }

        mHeadBinding = IcGiftBookletCardBinding.inflate(
            layoutInflater
        )
        // Left, top and right padding are kept, and only the bottom padding is set to 6dp.
        mHeadBinding.constraint.setPadding(
            mHeadBinding.constraint.paddingLeft,
            mHeadBinding.constraint.paddingTop,
            mHeadBinding.constraint.paddingRight,
            6.dp2px()
        )
        setViewsNoRepeatClick(mHeadBinding.constraint) {
            GiftBookletActivity.start(context, mQueryUid.toString(), avatar, name)
        }
        mAdapter.addHeaderView(mHeadBinding.root)
        // Keeps the header card visible above the empty view when the list has no rows.
        mAdapter.headerWithEmptyEnable = true
        mAdapter.loadMoreModule.loadMoreView = BottomFinishLoadMoreView()
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1 and refreshes the header, discarding any pages added by
        // load-more.
        mPageNum = 1
        request(true)
    }

    private fun request(isFirstRequest: Boolean) {
        lifecycleScope.launchWithEx {
            val pageNum = mPageNum
            val map = HashMap<String, String>()
            map["orderType"] = "1"
            map["pageNum"] = pageNum.toString()
            map["pageSize"] = "20"
            map["queryUid"] = mQueryUid.toString()
            map["type"] = "1"
            val r1 = baseCallApi { peachService.giftBookletInfo(map) }
            // Drops results that are no longer current. If a page-2 request is in flight and
            // onResume resets the counter to 1, then 2 != 1 and the response is ignored.
            if (pageNum != mPageNum) return@launchWithEx
            if (r1.isSuccess) {
                val data = r1.getOrNull()
                if (isFirstRequest) {
                    // Only first requests, which come from onResume, update the level icon, name
                    // and current count in the header.
                    data?.giftWallLevel?.let { itData ->
                        mHeadBinding.giftLevelIv.loadNormalUrl(itData.iconUrl)
                        mHeadBinding.giftLevelName.text =
                            getString(R.string.act_gift_booklet_id_04, itData.levelName)
                        mHeadBinding.giftCurrentNum.text =
                            getString(R.string.act_gift_booklet_id_05, itData.currentNum)
                    }
                }
                // Plain let runs even when data is null, and a null list then follows the empty
                // branches below.
                data?.giftWallList.let {
                    if (mPageNum > 1) {
                        if (!it.isNullOrEmpty()) {
                            mAdapter.addData(it)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            // An empty later page ends paging.
                            mAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                    } else if (mPageNum == 1) {
                        if (!it.isNullOrEmpty()) {
                            mAdapter.setList(it)
                        } else {
                            // An empty first page clears the rows and ends paging, leaving the
                            // header and empty view.
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                    }
                }
            }
            if (r1.isFailure) {
                // Rolling the counter back makes the next load-more retry the same page. If page 3
                // fails, the counter drops to 2, and the next scroll asks for 3 again.
                if (mPageNum > 1) {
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
