/*
 * Shows a room's paged history list in a centered dialog. create stores the room id in a field and
 * in the arguments. initViews reads the id back, wires close, refresh and load-more, and requests
 * page 1. Every request goes through the view model, and the single observer of historyListData
 * uses mPageNum to decide whether a result replaces the list or extends it, so mPageNum must match
 * the page last requested.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelHistoryBinding
import com.sysaza.mobile.ui.room.game.timetravel.adapter.TimeTravelHistoryAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.noMultiClick

class TimeTravelHistoryDialog : BaseDiaFragment<DialogRoomTimetravelHistoryBinding>(DialogRoomTimetravelHistoryBinding::inflate) {

    private var mRoomId: String? = null
    private val mVm by viewModels<TimeTravelVm>()
    private var mAdapter = TimeTravelHistoryAdapter()
    /**
     * Page last requested, starting at 1. Load-more raises it before requesting, refresh resets it
     * to 1, and a failed later page lowers it again.
     */
    private var mPageNum = 1

    private fun getData() {
        mVm.historyList(mPageNum.toString(), mRoomId.toString())
    }

    /**
     * Adding to the back stack lets Back close the dialog. Committing with allowed state loss
     * means showing it after state has been saved does not throw.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * The room id must be set before showing, because initViews requests page 1 with it. It is
     * kept in the arguments too, so a dialog the system recreates still has it.
     */
    fun create(fragmentManager: FragmentManager, roomId: String?) {
        mRoomId = roomId
        arguments = bundleOf("room_id" to roomId)
        show(fragmentManager)
    }

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun getWindowAnimationStyle(): Int = R.style.BottomDialogAnimation

    override fun initViews(view: View?) {
        // The arguments take priority over the field, so a recreated dialog still uses the id
        // given to create.
        mRoomId = arguments?.getString("room_id") ?: mRoomId
        binding.ivClose.noMultiClick { dismissSafe() }
        binding.layout.noMultiClick { dismissSafe() }
        // Each created view gets a fresh adapter, so a recreated view starts without rows from an
        // earlier one.
        mAdapter = TimeTravelHistoryAdapter()
        binding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPageNum++
            getData()
        }
        binding.refreshLayout.setOnRefreshListener {
            mPageNum = 1
            getData()
        }
        mAdapter.addEmptyView(R.color.color_ff2a7ed1, R.string.travel_history_empty)
        observerKt(mVm.historyListData) {
            if (it.isSuccess) {
                val list = it.getOrNull()
                // Later pages are appended to the list. An empty later page ends load-more.
                if (mPageNum > 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapter.addData(list)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (mPageNum == 1) {
                    // An empty first page clears the list so the empty view shows, and it also
                    // stops load-more.
                    if (list.isNullOrEmpty()) {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapter.setList(list)
                        // only a full first page can have more to load
                        mAdapter.loadMoreModule.setEnableLoadMore(list.size >= 20)
                    }
                }
            }
            if (it.isFailure) {
                // For example, if page 3 fails, mPageNum drops back to 2, so the next load-more
                // asks for page 3 again.
                if (mPageNum > 1) {
                    mPageNum--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    // A failed first page or refresh clears the list instead of keeping the rows
                    // already shown.
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // This runs after every result, success or failure, so a pull-to-refresh always
            // finishes.
            binding.refreshLayout.finishRefresh()
        }
        // Initial request for page 1, using the room id restored above.
        getData()
    }
}
