/*
 * Shows a paged two-column grid of room medals fetched 20 at a time, with load-more and an empty
 * view. Tapping a cell toggles it as the single selected medal. The tap updates both this
 * fragment's `roomIndex` and the adapter's `index`, then reports the chosen item or null to the
 * parent RoomMedalFragment. `mPage` is shared by the load-more listener and `request`. The
 * listener advances it before fetching, and `request` reads it when handling results and rolls it
 * back when a later page fails.
 */
package com.sysaza.mobile.ui.room.main.medal

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.sysaza.base.core.peachService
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

class RoomMedalItemFragment : BaseFragment<LayoutRvBinding>(LayoutRvBinding::inflate) {
    //当前选中勋章的uid，0 表示未选中
    private var roomIndex: Long = 0L
    /**
     * Page number sent with the request; it starts at 1.
     */
    var mPage = 1
    private var mAdapter: RoomMedalAdapter? = null

    companion object {
        fun newInstance(
        ): RoomMedalItemFragment {
            val args = Bundle()
            val fragment = RoomMedalItemFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(view: View?) {
        // The adapter receives the Long value at this moment, so later selection changes must also
        // be written to `mAdapter.index`, as the click handler does.
        mAdapter = RoomMedalAdapter(roomIndex)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // The page is incremented before the request, so `request(false)` fetches the next
            // page.
            mPage++
            request(false)
        }
        mAdapter?.setOnItemClickListener { _, _, position ->
            val data = mAdapter?.getItem(position)
            // Toggle rule: tapping the selected uid clears it to 0, while any other tap selects
            // that uid. With roomIndex 5, tapping uid 5 gives 0 and tapping uid 7 gives 7; a null
            // item gives 0.
            roomIndex = if (roomIndex == data?.uid) 0L else data?.uid ?: 0
            mAdapter?.index = roomIndex
            // The whole list is rebound because both the old and the new selected cells must
            // change their icon.
            mAdapter?.notifyDataSetChanged()
            parentCall {
                // The parent gets null when the selection was cleared, and the tapped item
                // otherwise.
                it.selectRoomMedal = if (roomIndex == 0L) null else data
                it.resetDrawBtn()
            }
        }
        binding.recyclerView.adapter = mAdapter

        //空数据视图
        mAdapter?.setEmptyView(LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_view, binding.recyclerView, false)
            .apply {
                val emptyTipTv = findViewById<TextView>(R.id.tv_empty_tip)
                emptyTipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                emptyTipTv.setTextColor(emptyTipTv.context.getColor(com.netease.nim.uikit.R.color.color_80FFFFFF))
                emptyTipTv.text = emptyTipTv.context.getString(R.string.no_medal_tips)
                val imgEmpty = findViewById<View>(R.id.img_empty)
                val layoutParams = imgEmpty.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = 100.dp2px()
                imgEmpty.layoutParams = layoutParams

                val containerLl = findViewById<LinearLayout>(R.id.container_ll)
                containerLl.setPadding(0, 25.dp2px(), 0, 0)
            })

        request(true)
    }


    /**
     * Does nothing when the parent fragment is not a RoomMedalFragment.
     */
    private fun parentCall(block: (RoomMedalFragment) -> Unit) {
        (parentFragment as? RoomMedalFragment)?.let { block(it) }
    }


    fun request(first: Boolean) {
        // A first load always restarts from page 1, so the result replaces the list instead of
        // appending to it.
        if (first) {
            mPage = 1
        }
        lifecycleScope.launch {
            flow {
                val data = peachService.roomMedalList(mPage, 20)
                // A non-success code becomes a BusinessException carrying `errmsg`, or `message`
                // when `errmsg` is empty, and the exception is passed to `catchNet` instead of
                // being emitted.
                if (data.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        data.code, if (!TextUtils.isEmpty(data.errmsg)) {
                            data.errmsg
                        } else data.message
                    )
                }
                emit(Result.success(data.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { result ->
                    if (result.isSuccess) {
                        val medals = result.getOrNull()
                        mAdapter?.let { adapter ->
                            if (mPage > 1) {
                                if (medals.isNullOrEmpty()) {
                                    // An empty later page means there is no more data, so
                                    // load-more is ended.
                                    adapter.loadMoreModule?.loadMoreEnd(true)
                                } else {
                                    adapter.addData(medals)
                                    adapter.loadMoreModule?.loadMoreComplete()
                                }
                            } else if (mPage == 1) {
                                if (medals.isNullOrEmpty()) {
                                    adapter.setList(null)
                                    adapter.loadMoreModule?.loadMoreEnd(true)
                                } else {
                                    adapter.setList(medals)
                                    // Load-more stays on only when a full page came back; 13 items
                                    // disables it, while 20 keeps it on.
                                    adapter.loadMoreModule?.isEnableLoadMore = medals.size >= 20
                                }
                            }
                        }
                    }
                    result.exceptionOrNull()?.let {
                        mAdapter?.let { adapter ->
                            if (mPage > 1) {
                                // Rolls the page back so the next load-more retries the same page
                                // instead of skipping it.
                                mPage--
                                adapter.loadMoreModule?.loadMoreFail()
                            } else {
                                // When the first page fails, the list is cleared, which leaves the
                                // empty view showing.
                                adapter.setList(null)
                                adapter.loadMoreModule?.loadMoreComplete()
                            }
                        }
                    }
                }
        }
    }
}
