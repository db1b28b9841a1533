/*
 * Supplies the footer shown by a load-more adapter: it inflates a shared load-more layout and sets
 * a bottom margin on its inner container, 40 dp by default, computed when the object is created.
 * The base class then asks for the loading, failed, complete and end views by id inside that
 * layout and switches between them as the load state changes.
 */
package com.sysaza.mobile.view.rv

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.R
import com.sysaza.mobile.utils.ext.dp2px

class BottomFinishLoadMoreView(private var finishBottomMargin: Int = dp2px(40)) :
    BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.layout_refresh_load_more).also {
            val childView: View = it.findViewById(R.id.constraint)
            // The cast throws a ClassCastException unless the container's layoutParams are
            // RecyclerView.LayoutParams.
            val params: RecyclerView.LayoutParams =
                childView.layoutParams as RecyclerView.LayoutParams
            params.bottomMargin = finishBottomMargin
            // The params are assigned back, not just changed in place, so that the view is laid
            // out again with the new margin.
            childView.layoutParams = params
        }
    }
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(com.sysaza.mobile.R.id.load_more_loading_view)
    }
    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(com.sysaza.mobile.R.id.load_more_load_fail_view)
    }
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(com.sysaza.mobile.R.id.load_more_load_complete_view)
    }
    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(com.sysaza.mobile.R.id.load_more_load_end_view)
    }
}
