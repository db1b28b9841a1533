/*
 * Chat list holder for messages carrying a ShareFansAttachment. inflateContentView finds the
 * TextView in layout_nim_msg_item_share_fans, and bindContentView writes the attachment's params
 * into it.
 */
package com.sysaza.mobile.nim.holder

import android.widget.TextView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.sysaza.base.core.im.custom.bean.ShareFansAttachment
import com.sysaza.mobile.R

/**
 * 邀请粉丝消息: the invitation's words (params) in a card.
 */
class MsgViewHolderInvitationFans(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    private var contentTv: TextView? = null

    override fun getContentResId() = R.layout.layout_nim_msg_item_share_fans

    override fun inflateContentView() {
        contentTv = findViewById(R.id.tv_share_fans_content)
    }

    override fun bindContentView() {
        // Returns without changing the text when message is null or its attachment is of another
        // type.
        val attachment = message?.attachment as? ShareFansAttachment ?: return
        contentTv?.text = attachment.params
    }
}
