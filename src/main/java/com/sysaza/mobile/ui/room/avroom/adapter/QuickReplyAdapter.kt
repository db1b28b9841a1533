/*
 * Binds each quick reply bean to a row showing its text, and always makes the mTvLeft view
 * visible.
 */
package com.sysaza.mobile.ui.room.avroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.room.QuickReplyInfo
import com.sysaza.mobile.R

class QuickReplyAdapter :
    BaseQuickAdapter<QuickReplyInfo.QuickReplyBean, BaseViewHolder>(R.layout.item_quick_reply) {
    override fun convert(holder: BaseViewHolder, item: QuickReplyInfo.QuickReplyBean) {
        holder.setText(R.id.mTvName, item.text).setVisible(R.id.mTvLeft, true)
    }
}
