// Stand-in for BaseRecyclerViewAdapterHelper 3.x loadmore views (library not served): the row that shows loading state.
package com.chad.library.adapter.base.loadmore

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

enum class LoadMoreStatus { Complete, Loading, Fail, End }

abstract class BaseLoadMoreView {
    abstract fun getRootView(parent: ViewGroup): View
    abstract fun getLoadingView(holder: BaseViewHolder): View
    abstract fun getLoadComplete(holder: BaseViewHolder): View
    abstract fun getLoadEndView(holder: BaseViewHolder): View
    abstract fun getLoadFailView(holder: BaseViewHolder): View

    /** Shows the one child view that matches the status. */
    open fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        getLoadingView(holder).visible(loadMoreStatus == LoadMoreStatus.Loading)
        getLoadComplete(holder).visible(loadMoreStatus == LoadMoreStatus.Complete)
        getLoadFailView(holder).visible(loadMoreStatus == LoadMoreStatus.Fail)
        getLoadEndView(holder).visible(loadMoreStatus == LoadMoreStatus.End)
    }

    private fun View.visible(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }
}

/** The default row: one short grey text per status. */
class SimpleLoadMoreView : BaseLoadMoreView() {
    /**
     * Each state here is a plain text built in code, the idle one blank; the library inflates its
     * own layout, with a progress indicator while loading.
     */
    override fun getRootView(parent: ViewGroup): View = FrameLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        listOf("Loading…", "", "Load failed, tap to retry", "No more").forEachIndexed { index, text ->
            addView(TextView(context).apply {
                tag = index
                this.text = text
                gravity = Gravity.CENTER
                // the library's grey, readable on the app's light lists and its dark panels alike
                setTextColor(context.getColor(android.R.color.darker_gray))
                setPadding(0, 24, 0, 24)
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun getLoadingView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(0)
    override fun getLoadComplete(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(1)
    override fun getLoadFailView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(2)
    override fun getLoadEndView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(3)
}
