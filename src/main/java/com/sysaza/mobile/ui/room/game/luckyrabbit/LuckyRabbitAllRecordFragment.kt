/*
 * Shows a paged list of lucky rabbit records, fetching 20 rows per page through the view model and
 * filling the adapter as results arrive. The shared field mPage links the two halves: request
 * stores the page it asks for, and the observer reads it to decide whether a result replaces the
 * list (page 1) or is appended (later pages). A failed later page steps mPage back. Tapping a row
 * opens either a dialog or the user's profile, depending on that user's concealment flag.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraLuckyRabbitAllRecordBinding
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.room.game.luckyrabbit.adapter.LuckyRabbitAllRecordAdapter
import com.sysaza.mobile.ui.room.game.luckyrabbit.vm.LuckyRabbitVm
import com.sysaza.mobile.utils.ext.addEmptyView
import navigation.UserProfileNavigator

class LuckyRabbitAllRecordFragment : BaseFragment<FraLuckyRabbitAllRecordBinding>(
    FraLuckyRabbitAllRecordBinding::inflate
) {

    private var mAdapter: LuckyRabbitAllRecordAdapter? = null

    private val mViewModel by viewModels<LuckyRabbitVm>()

    /**
     * Page most recently requested. Results carry no page number, so the observer treats each
     * result as belonging to this page.
     */
    private var mPage = 1

    /**
     * Sets mPage before fetching so the observer sees the matching page. The page size "20" must
     * agree with the threshold of 20 used on page 1 results.
     */
    private fun request(pageNum: Int) {
        mPage = pageNum
        mViewModel.luckyRecord(pageNum.toString(), "20")
    }

    override fun initViews(view: View?) {
        mAdapter = LuckyRabbitAllRecordAdapter()
        binding.recyclerView.apply {
            val context = binding.recyclerView.context
            // Vertical list that refuses horizontal scrolling.
            layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }
            adapter = mAdapter
        }

        mAdapter?.apply {
            addEmptyView(R.color.color_832F20)
            setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position) as LuckyRabbitRecord
                val vipUser = data.vipUser
                // Concealed users open the mysterious-user dialog instead of their profile
                if (vipUser != null && vipUser.isConcealed == 1) {
                    UserMysteriousDialog.newInstance(data.uid).show(childFragmentManager)
                } else {
                    UserProfileNavigator.openUserProfile(context, data.uid)
                }
            }
            // Asks for the page after the last one requested, e.g. page 2 after page 1 loaded 20
            // rows.
            loadMoreModule.setOnLoadMoreListener {
                request(mPage + 1)
            }
        }

        mViewModel.luckyRecordData.observerKt { result ->
            result.onSuccess { data ->
                mAdapter?.let {
                    // For a later page, an empty or null result ends paging for good, while rows
                    // are appended and the load-more footer is reset.
                    if (mPage > 1) {
                        if (data.isNullOrEmpty()) {
                            it.loadMoreModule.loadMoreEnd(true)
                        } else {
                            it.addData(data)
                            it.loadMoreModule.loadMoreComplete()
                        }
                    } else if (mPage == 1) {
                        if (data.isNullOrEmpty()) {
                            // An empty first page clears any old rows and stops paging, so the
                            // adapter's empty view shows.
                            it.setList(null)
                            it.loadMoreModule.loadMoreEnd(true)
                        } else {
                            it.setList(data)
                            // A full first page of 20 keeps load-more on. With 13 rows it is
                            // turned off, since no further page is expected.
                            it.loadMoreModule.isEnableLoadMore = data.size >= 20
                        }
                    }
                }
            }

            result.onNetFailure { e ->
                mAdapter?.let {
                    // A failed later page keeps the rows already shown, marks load-more as failed
                    // and steps mPage back so a retry asks for the same page. A failed first page
                    // shows the error and clears the list.
                    if (mPage > 1) {
                        it.loadMoreModule.loadMoreFail()
                        mPage--
                    } else {
                        toast(e.message)
                        it.setList(null)
                        it.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
        
        // Starts with page 1, the initial value of mPage.
        request(mPage)
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle, since the fragment takes no parameters.
         */
        fun newInstance(): LuckyRabbitAllRecordFragment {
            val fragment = LuckyRabbitAllRecordFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
