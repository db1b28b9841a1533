/*
 * Shows a paged, ranked list of fan-group entries in a dialog fragment, with the passed nick as
 * its header. initViews wires the adapter, row clicks and load-more, registers the LiveData
 * observer, then requests page 1. Every later page comes from the load-more listener, which raises
 * mPage before calling request. The observer reads mPage to decide whether a result replaces the
 * list or is appended, so mPage may change only just before a request or when a later page fails.
 * Tapping a row opens a user info dialog and dismisses this one.
 */
package com.sysaza.mobile.ui.room.game.fans

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.room.fans.FansGroupRank
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.utils.AmountParser
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupListBinding
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.userInfoDiaMore
import com.sysaza.mobile.ui.room.game.fans.vm.FansGroupVm
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl

class FansGroupListFragment : BaseDiaFragment<LayoutFansGroupListBinding>(
    LayoutFansGroupListBinding::inflate
) {

    companion object {
        /**
         * Stores the nick under the "nick" key, which initViews reads back; a null nick leaves the
         * header text null.
         */
        fun newInstance(nick: String?): FansGroupListFragment {
            return FansGroupListFragment().apply {
                arguments = Bundle().apply {
                    putString("nick", nick)
                }
            }
        }
    }

    private val mViewModel by viewModels<FansGroupVm>()

    private var nick: String? = null

    /**
     * 1-based page of the latest request; the observer treats 1 as a fresh load and anything above
     * 1 as an appended page.
     */
    private var mPage = 1

    private val mAdapter = object : BaseQuickAdapter<FansGroupRank, BaseViewHolder>(
        R.layout.layout_fans_group_rank_list_item
    ), LoadMoreModule {

        // Rows at layout positions 0 to 2 show a badge, while all later rows show a number one
        // past the position, so position 5 displays "6".
        override fun convert(holder: BaseViewHolder, item: FansGroupRank) {
            with(holder) {
                setVisible(R.id.tv_current_count_top,
                    holder.layoutPosition in 0..2
                )
                setVisible(R.id.tv_current_count,
                    holder.layoutPosition !in 0..2
                )
                setText(
                    R.id.tv_current_count,
                    "${holder.layoutPosition + 1}"
                )
                setBackgroundResource(R.id.tv_current_count_top,
                    when (holder.layoutPosition) {
                        0 -> R.drawable.shape_gift_bag_n
                        // Position 2 takes the else branch, as do later rows, whose badge view is
                        // hidden anyway.
                        1 -> R.drawable.shape_gift_bag_e
                        else -> R.drawable.shape_gift_bag_t
                    }
                )
                getView<ImageView>(R.id.player_ivAvatar).loadUrl(item.avatar)
                setText(R.id.player_tvNickname, item.nick)
                getView<ImageView>(R.id.iv_level).loadOverrideSize(item.levelIcon, 21f)
                // Keeps at most the first four characters of the group name, and a null name stays
                // null.
                setText(R.id.tv_group_name,
                    item.fansNick?.take(4))
                setText(R.id.tv_group_current_count,
                    AmountParser.format(item.currentNum))
            }
        }

    }

    override fun initViews(view: View?) {
        arguments?.let {
            nick = it.getString("nick")
        }
        binding.tvNickName.text = nick

        // Opens the user dialog for the tapped row's uid, and its menu callback shows the extra
        // user options for that uid.
        mAdapter.setOnItemClickListener { _, _, i ->
            UserInfoDialog.newInstance(
                mAdapter.getItem(i).uid
            ).setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                override fun onMenuClicked(uid: Long, user: UserInfo?) {
                    userInfoDiaMore(uid)
                }
            }).show(parentFragmentManager)
            // Dismissed after the user dialog is shown on the parent fragment manager, so the user
            // dialog takes this dialog's place.
            dismissSafe()
        }

        binding.rvList.adapter = mAdapter
        mAdapter.addEmptyView()

        // The page is raised before the request, which is why the failure branch lowers it again.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage ++
            request()
        }
        observerKt(mViewModel.fansGroupListLiveData) { it ->
            it.onSuccess {
                with(mAdapter) {
                    when {
                        mPage > 1 -> {
                            if (it.isNullOrEmpty()) {
                                // An empty later page marks the end of the data, with false so the
                                // end footer stays shown; otherwise the rows are appended.
                                loadMoreModule.loadMoreEnd(false)
                            } else {
                                addData(it)
                                loadMoreModule.loadMoreComplete()
                            }
                        }
                        mPage == 1 -> {
                            if (it.isNullOrEmpty()) {
                                // An empty first page clears the list so the empty view shows, and
                                // load-more is stopped.
                                setList(null)
                                loadMoreModule.loadMoreEnd(false)
                            } else {
                                setList(it)
                            }
                        }
                    }
                }

            }
            it.onFailure {
                with(mAdapter) {
                    when {
                        mPage > 1 -> {
                            // Undoes the listener's increment, so a retry asks for the same page
                            // again.
                            mPage--
                            loadMoreModule.loadMoreFail()
                        }
                        else -> {
                            // A failed first load clears the list, leaving the empty view.
                            setList(null)
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        }
        // Runs after the observer is registered, with mPage still 1.
        request()
    }

    fun request(){
        mViewModel.fansGroupListLiveData(mPage)
    }

    /**
     * Zero dim leaves the content behind the dialog undarkened.
     */
    override fun getDimAmount(): Float {
        return .0f
    }

}
