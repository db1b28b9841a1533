/*
 * Lists hot topics with picture, title, lead text and a view count, with load-more paging through
 * LoadMoreModule.
 */
package com.sysaza.mobile.ui.dynamic.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl
import java.util.Locale

class HotTopicAdapter :
    BaseQuickAdapter<HotTopicInfo, BaseViewHolder>(R.layout.item_hot_topic_list),
    LoadMoreModule {

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(helper: BaseViewHolder, item: HotTopicInfo) {
        helper.getView<ImageView>(R.id.ivAvatar)
            .loadUrl(item.pic)
        helper.getView<TextView>(R.id.title).text = item.title
        // Counts of 10000 or more are shown in units of ten thousand with one decimal and a w
        // suffix: 12345 gives "1.2w", 15000 gives "1.5w", while 9999 stays "9999". The default
        // locale may use a comma as the decimal mark.
        val saw: String = if (item.examine >= 10000) {
            String.format(Locale.getDefault(), "%.1fw", item.examine / 10000f)
        } else {
            item.examine.toString()
        }
        helper.setText(R.id.watchNum, saw)
        helper.getView<TextView>(R.id.tvSloganContent).text = item.lead
    }
}
