// Stand-in for BaseRecyclerViewAdapterHelper 3.x load-more module (library not served): an adapter that
// implements LoadMoreModule gets a load-more row that asks its listener for the next page.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface LoadMoreModule {
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        BaseLoadMoreModule(baseQuickAdapter)
}

open class BaseLoadMoreModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) {
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Starts as SimpleLoadMoreView; the library takes the default from its global
     * LoadMoreModuleConfig.
     */
    var loadMoreView: BaseLoadMoreView = SimpleLoadMoreView()
    var loadMoreStatus = LoadMoreStatus.Complete
        private set
    private var isLoadEndMoreGone = false

    var isEnableLoadMore = false
        @JvmName("setEnableLoadMoreValue") set(value) {
            val had = hasLoadMoreView()
            field = value
            val has = hasLoadMoreView()
            if (had && !has) {
                baseQuickAdapter.notifyItemRemoved(loadMoreViewPosition())
            } else if (!had && has) {
                loadMoreStatus = LoadMoreStatus.Complete
                baseQuickAdapter.notifyItemInserted(loadMoreViewPosition())
            }
        }

    fun setEnableLoadMore(enable: Boolean) {
        isEnableLoadMore = enable
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
        isEnableLoadMore = true
    }

    fun hasLoadMoreView(): Boolean = loadMoreListener != null && isEnableLoadMore &&
        (loadMoreStatus != LoadMoreStatus.End || !isLoadEndMoreGone) && baseQuickAdapter.data.isNotEmpty()

    private fun loadMoreViewPosition(): Int = baseQuickAdapter.headerLayoutCount + baseQuickAdapter.data.size

    fun loadMoreComplete() = changeStatus(LoadMoreStatus.Complete)

    fun loadMoreFail() = changeStatus(LoadMoreStatus.Fail)

    /** No more pages: the row says so, or goes away when gone. */
    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        if (!hasLoadMoreView()) return
        isLoadEndMoreGone = gone
        loadMoreStatus = LoadMoreStatus.End
        if (gone) baseQuickAdapter.notifyItemRemoved(loadMoreViewPosition())
        else baseQuickAdapter.notifyItemChanged(loadMoreViewPosition())
    }

    private fun changeStatus(status: LoadMoreStatus) {
        if (!hasLoadMoreView()) return
        loadMoreStatus = status
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition())
    }

    /** Binding the row while idle starts loading the next page. */
    internal fun bind(holder: BaseViewHolder, position: Int) {
        // Loading starts only when this row binds; the library checks each bound row, starting
        // within preLoadNumber rows of the end, and only while isAutoLoadMore is set.
        if (loadMoreStatus == LoadMoreStatus.Complete && hasLoadMoreView()) {
            loadMoreStatus = LoadMoreStatus.Loading
            val listener = loadMoreListener
            holder.itemView.post { listener?.onLoadMore() }
        }
        loadMoreView.convert(holder, position, loadMoreStatus)
    }

    /** A tap on the failed row tries again. */
    internal fun onLoadMoreViewClick() {
        // Only the failed row answers taps here; the library also starts loading on a tap of the
        // idle row.
        if (loadMoreStatus != LoadMoreStatus.Fail) return
        loadMoreStatus = LoadMoreStatus.Loading
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition())
        loadMoreListener?.onLoadMore()
    }

    /** A new first page: idle again, and enabled while a listener is set. */
    internal fun reset() {
        loadMoreStatus = LoadMoreStatus.Complete
        isLoadEndMoreGone = false
        if (loadMoreListener != null) isEnableLoadMore = true
    }
}
