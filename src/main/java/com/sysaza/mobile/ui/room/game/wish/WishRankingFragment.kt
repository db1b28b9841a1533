/*
 * Shows a paged list of wish ranking entries in a pull-to-refresh list, with anonymous avatar and
 * name for concealed users. Pull-to-refresh, the adapter's load-more, and chat room event 130 all
 * go through request, which records the page in mPage and asks WishVm for 20 rows. The observer on
 * wishRankingData then uses mPage to decide whether to replace or append rows, and on failure
 * rolls the page back. The room subscription is opened in initViews and disposed in onDestroyView.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.wish.WishRanking
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraWishRankingBinding
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.room.game.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.addCustomEmptyView
import com.sysaza.mobile.utils.ext.loadNormalUrl
import io.reactivex.rxjava3.disposables.Disposable
import navigation.UserProfileNavigator

class WishRankingFragment :
    BaseFragment<FraWishRankingBinding>(FraWishRankingBinding::inflate) {

    private val mViewModel by viewModels<WishVm>()

    private var roomSubscribe: Disposable? = null
    /**
     * Page of the latest request. It is read when the result arrives to choose between replacing
     * and appending, so request sets it before calling the view model.
     */
    private var mPage = 1

    private val mAdapter = object : BaseQuickAdapter<WishRanking, BaseViewHolder>(R.layout.item_wish_ranking),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: WishRanking) {
            // Only isConcealed == 1 hides the user. A null vipUser or any other value shows the
            // real avatar and nick.
            if (item.vipUser?.isConcealed == 1) {
                holder.getView<ImageView>(R.id.itemUserAvatar)
                    .setImageResource(R.mipmap.app_anonymous_avatar)
                holder.setText(R.id.itemNickname, context.getString(R.string.user_anonymity))
            } else {
                holder.getView<ImageView>(R.id.itemUserAvatar).loadNormalUrl(item.avatar)
                holder.setText(R.id.itemNickname, item.nick)
            }

            // createTime is treated as epoch millis and shown as month-day hour:minute.
            holder.setText(R.id.field4, TimeUtils.millis2String(item.createTime, "MM-dd HH:mm"))
                .setText(R.id.field2, item.giftName)
        }
    }

    override fun initViews(view: View?) {
        roomSubscribe = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { event ->
                // Room event 130 reloads the ranking from the first page
                if (event != null && event.event == 130) {
                    mPage = 1
                    request(this.mPage)
                }
            }

        binding.rankingList.adapter = mAdapter
        mAdapter.addCustomEmptyView(R.layout.item_empty_layout)

        // Asks for the page after the current one, so page 2 follows page 1, and request updates
        // mPage to match.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            request(mPage + 1)
        }
        mAdapter.setOnItemClickListener { _, _, i ->
            val item = mAdapter.getItem(i)

            // Concealed users open the mysterious-user dialog instead of the profile page.
            if (item.vipUser?.isConcealed == 1) {
                val dialog = UserMysteriousDialog.newInstance(item.uid.toLong())
                dialog.show(childFragmentManager)
                return@setOnItemClickListener
            }

            UserProfileNavigator.openUserPage(mAdapter.context, mAdapter.getItem(i).uid.toLong())
        }

        binding.refreshLayout
            .setOnRefreshListener {
                mPage = 1
                request(1)
            }
        // Paging at the bottom is handled by the adapter's load-more module, so the refresh
        // layout's own load-more stays off.
        binding.refreshLayout
            .setEnableLoadMore(false)

        observerKt(mViewModel.wishRankingData) {
            if (it.isSuccess) {
                val datas: List<WishRanking>? = it.getOrNull()
                if (mPage > 1) {
                    if (!datas.isNullOrEmpty()) {
                        mAdapter.addData(datas)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                } else if (mPage == 1) { //加载第一页
                    if (!datas.isNullOrEmpty()) {
                        mAdapter.setList(datas)
                        // With a page size of 20, a first page of 20 rows keeps load-more on,
                        // while 15 rows turns it off.
                        mAdapter.loadMoreModule.isEnableLoadMore = (datas.size >= 20) //如果不够一页,显示没有更多数据布局
                    } else {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                }
            }
            it.onNetFailure {
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    // Rolls the page back so the next load-more retries the same page. A failure
                    // on page 3 leaves mPage at 2, and the next scroll requests 3 again.
                    mPage--
                } else {
                    toast(it.message)
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Runs after both success and failure, so the refresh spinner stops either way.
            binding.refreshLayout.finishRefresh()
        }

        IMNetEaseManager.get().run {
            // Initial load; mPage starts at 1, so this fetches the first page.
            request(mPage)
        }
    }

    private fun request(pageNum: Int) {
        mPage = pageNum

        mViewModel.wishRanking(pageNum, 20)
    }

    override fun onDestroyView() {
        // Disposing here stops room events from calling request once the view is gone.
        roomSubscribe?.dispose()
        super.onDestroyView()
    }
}
