/*
 * Shows a dialog listing gift send records for one room, fetched twenty per page. showi stores the
 * room id before showing, so it is the entry point that sends roomUid with each request.
 * Pull-to-refresh and the first load ask for page 1 and replace the list, while the adapter's
 * load-more module asks for the next page and appends it. Each request runs on the IO dispatcher
 * and is emitted as a Result. The collector, on the lifecycle scope, updates the list and paging
 * state and then ends the refresh indicator.
 */
package com.sysaza.mobile.ui.room.gift

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomSendgiftBinding
import com.sysaza.mobile.ui.room.gift.adapter.RoomSendGiftAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RoomSendGiftDialog : BaseDiaFragment<DialogRoomSendgiftBinding>(DialogRoomSendgiftBinding::inflate) {

    private var roomUid: String? = null
    private val adapter = RoomSendGiftAdapter()
    /**
     * Holds the last page asked for. It starts at 1 and is moved back by one when a later page
     * fails.
     */
    private var pageNum: Int = 1

    fun showi(fragmentManager: FragmentManager, roomUid: String?) {
        this.roomUid = roomUid
        show(fragmentManager)
    }

    override fun initViews(view: View?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.addEmptyView()
        // Paging is driven by the adapter's load-more module, so the refresh layout only handles
        // pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData(1)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData(pageNum + 1)
        }
        binding.closeButton.setOnClickListener {
            dismissSafe()
        }
        loadData(1)
    }

    private fun loadData(page: Int) {
        // Records the requested page before the response arrives. The collector branches on the
        // requested page, and load-more asks for pageNum + 1, e.g. 3 after page 2.
        pageNum = page
        lifecycleScope.launch {
            val map = HashMap<String, String?>()
            map["pageNum"] = page.toString()
            map["pageSize"] = "20"
            map["roomType"] = "3"
            // roomUid stays null unless showi was used, in which case null is put in the map.
            map["roomUid"] = roomUid
            flow {
                val body = peachService.getSendGiftRecord(map)
                // A non-success code is thrown as a BusinessException whose text is errmsg, or
                // message when errmsg is empty.
                if (body.code != ServiceResult.SUCCESS) {
                    throw BusinessException(body.code, if (!TextUtils.isEmpty(body.errmsg)) body.errmsg else body.message)
                }
                val rs = body.data
                emit(Result.success(rs))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                if (it.isSuccess) {
                    val data = it.getOrNull()
                    if (page > 1) {
                        if (data.isNullOrEmpty()) {
                            // An empty later page means there is nothing more to append, so paging
                            // is marked as ended.
                            adapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            adapter.addData(data)
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    } else if (page == 1) {
                        if (data.isNullOrEmpty()) {
                            // An empty first page clears the list, which leaves room for the empty
                            // view added in initViews, and stops further load-more.
                            adapter.setList(null)
                            adapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            adapter.setList(data)
                        }
                    }
                }
                if (it.isFailure) {
                    if (page > 1) {
                        // Undoes the advance made in loadData so the next load-more asks for the
                        // same page again, e.g. a failed page 3 leaves pageNum at 2.
                        pageNum--
                        adapter.loadMoreModule.loadMoreFail()
                    } else {
                        adapter.setList(null)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                // Runs after both success and failure, so the refresh indicator stops once any
                // result arrives.
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Height is two thirds of the screen height, e.g. 2400 gives 1600.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() * 2 / 3)
        // Adds 10dp of padding on the left, right and bottom of the window, leaving the top edge
        // flush.
        val padding = DensityUtils.dpToPx(10f)
        window?.decorView?.setPadding(padding, 0, padding, padding)
    }

}
