/*
 * Lists the user's fans medals as a two-column grid loaded 20 per page from peachService, and
 * tapping a medal toggles it as the current selection. The selection is pushed to an enclosing
 * RoomMedalFragment. mPage is shared between the load-more listener and request: the listener
 * raises mPage before each page fetch, a first load resets it, and a failed page rolls it back.
 * roomIndex holds the selected medal's uid and is copied into the adapter's index so the adapter
 * can mark the chosen cell.
 */
package com.sysaza.mobile.ui.room.main.medal

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutRvBinding
import com.sysaza.mobile.utils.ext.dp2px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FansMedalItemFragment : BaseFragment<LayoutRvBinding>(LayoutRvBinding::inflate) {
    /**
     * The uid of the selected medal, where 0 means nothing is selected.
     */
    private var roomIndex: Long = 0

    /**
     * Runs block only when this fragment is hosted inside a RoomMedalFragment; otherwise a
     * selection change stays local.
     */
    private fun parentCall(block: (RoomMedalFragment) -> Unit) {
        if (parentFragment is RoomMedalFragment)
            (parentFragment as RoomMedalFragment).run(block)
    }

    internal var mAdapter: RoomMedalAdapter? = null
    /**
     * A 1-based page number. A failed load-more decrements it, so the next scroll asks for the
     * same page again.
     */
    internal var mPage = 1

    companion object {
        fun newInstance(): FansMedalItemFragment {
            val bundle = Bundle()
            val fragment = FansMedalItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(view: View?) {
        mAdapter = RoomMedalAdapter(roomIndex)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // For example, with page 1 shown, scrolling to the end sets mPage to 2 and fetches
            // page 2.
            mPage++
            request(false)
        }
        mAdapter?.setOnItemClickListener { _, _, position ->
            val fansMedal: FansMedal? = mAdapter?.getItem(position)
            // Tapping the already selected medal clears the selection
            roomIndex = if (roomIndex != fansMedal?.uid) {
                // Example: with roomIndex 0, tapping uid 42 selects 42, and tapping it again
                // returns 0. A null item also yields 0, which clears the selection.
                fansMedal?.uid ?: 0
            } else {
                0
            }
            mAdapter?.index = roomIndex
            // A full refresh makes both the old and the new highlighted cells redraw.
            mAdapter?.notifyDataSetChanged()

            parentCall {
                // The selection is assigned before resetDrawBtn so the parent sees the new value;
                // a cleared selection becomes null.
                it.selectFansMedal = if(roomIndex==0L) null else fansMedal
                it.resetDrawBtn()
            }
        }
        binding.recyclerView.adapter = mAdapter

        // This view appears when setList(null) empties the list after an empty or failed first
        // page.
        mAdapter?.setEmptyView(
            LayoutInflater.from(context).inflate(
                R.layout.layout_empty_list,
                binding.recyclerView, false
            ).apply {
                this.findViewById<TextView>(R.id.mEmptyStateTv).apply {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    this.setTextColor(this.context.getColor(com.netease.nim.uikit.R.color.color_80FFFFFF))
                    text = this.context.getString(R.string.room_medal_empty_txt)
                }
                this.findViewById<View>(R.id.mEmptyStateIv)
                    .run {
                        val lp = this.layoutParams as LinearLayout.LayoutParams
                        lp.width = dp2px(100)
                        this.layoutParams = lp
                    }
                this.findViewById<LinearLayout>(R.id.mEmptyStateRoot)
                    .run {
                        this.setPadding(0, dp2px(25), 0, 0)
                    }
            })

        // The initial load; passing true forces mPage back to 1.
        request(true)
    }


    fun request(first: Boolean) {
        if (first) mPage = 1
        lifecycleScope.launch {
            flow {
                // The request runs on the IO dispatcher because of flowOn. The page size of 20
                // matches the full-page check below.
                val result = peachService.fansMedalList(mPage, 20)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    // A non-success code becomes a BusinessException inside the flow, carrying
                    // errmsg or, when errmsg is null or empty, message.
                    throw BusinessException(
                        result.code,
                        if (result.errmsg
                                .isNullOrEmpty()
                        ) result.message else result.errmsg
                    )
                }

            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    if (it.isSuccess) {
                        val list = it.getOrNull()
                        mAdapter?.run {
                            // Later pages are appended, and an empty page marks the end of
                            // loading.
                            if (mPage > 1) {
                                if (!list.isNullOrEmpty()) {
                                    addData(list)
                                    loadMoreModule.loadMoreComplete()
                                } else {
                                    loadMoreModule.loadMoreEnd(true)
                                }
                            } else if (mPage == 1) {
                                if (!list.isNullOrEmpty()) {
                                    setList(list)
                                    // Loading more stays on only after a full first page: 20 items
                                    // enables it, and 15 items disables it.
                                    loadMoreModule.isEnableLoadMore = list.size >= 20
                                } else {
                                    // An empty first page clears the list so the empty view shows.
                                    setList(null)
                                    loadMoreModule.loadMoreEnd(true)
                                }
                            }
                        }

                    }

                    if(it.exceptionOrNull()!=null) {
                        mAdapter?.run {
                            if (mPage > 1) {
                                // Example: if loading page 3 fails, mPage drops back to 2, so the
                                // next load-more retries page 3.
                                mPage--
                                loadMoreModule.loadMoreFail()
                            } else {
                                // A failed first page clears any shown medals and shows the empty
                                // view.
                                setList(null)
                                loadMoreModule.loadMoreComplete()
                            }
                        }
                    }
                }
        }
    }

}
