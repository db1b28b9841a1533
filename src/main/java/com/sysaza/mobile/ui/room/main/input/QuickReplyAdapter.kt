/*
 * Binds quick-reply entries to list rows, showing each entry's text and an operate control.
 */
package com.sysaza.mobile.ui.room.main.input

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.room.QuickReplyInfo
import com.sysaza.mobile.R

class QuickReplyAdapter(val visible: Boolean) :
    BaseQuickAdapter<QuickReplyInfo.QuickReplyBean, BaseViewHolder>(R.layout.fragment_gift_item) {
    override fun convert(holder: BaseViewHolder, item: QuickReplyInfo.QuickReplyBean) {
        // One constructor flag sets the operate control's visibility on every row alike.
        holder.setText(R.id.content, item.text).setVisible(R.id.operate, visible)
    }
}
