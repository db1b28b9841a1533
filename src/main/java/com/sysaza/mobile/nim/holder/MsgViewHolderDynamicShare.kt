/*
 * Shows a shared moment as a card with the author's nickname, the description and the first
 * picture, and opens DynamicDetailActivity for the moment's momentId on tap.
 */
package com.sysaza.mobile.nim.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysaza.mobile.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.sysaza.base.core.im.custom.bean.DynamicShareAttachment
import com.sysaza.mobile.ui.dynamic.DynamicDetailActivity
import com.sysaza.mobile.utils.ext.loadUrl

class MsgViewHolderDynamicShare(
    adapter: BaseMultiItemFetchLoadAdapter<*, *>?
) :
    MsgViewHolderBase(adapter), View.OnClickListener {

    private var constraint: ConstraintLayout? = null
    private var nickTv: TextView? = null
    private var imageIv: ImageView? = null
    private var contentTv: TextView? = null


    override fun getContentResId() = R.layout.item_chat_type_dynamic_share

    override fun leftBackground() = 0

    override fun rightBackground() = 0

    override fun inflateContentView() {
        constraint = findViewById(R.id.constraint)
        nickTv = findViewById(R.id.tvNick)
        imageIv = findViewById(R.id.ivPic)
        contentTv = findViewById(R.id.tvContent)
    }

    override fun bindContentView() {
        val attachment = message?.attachment as? DynamicShareAttachment ?: return
        val pic = attachment.picUrl
        // Only pic[0] is loaded; a null or empty list hides the image, and VISIBLE is set again
        // because a recycled holder may have been hidden by an earlier bind.
        if (!pic.isNullOrEmpty()) {
            imageIv?.loadUrl(pic[0], R.drawable.bg_default_cover)
            imageIv?.visibility = View.VISIBLE
        } else {
            imageIv?.visibility = View.GONE
        }
        nickTv?.text = attachment.momentNick
        contentTv?.text = attachment.desc
        // The tap handler reads the attachment again from the currently bound message rather than
        // capturing it here.
        constraint?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A message whose attachment is not a DynamicShareAttachment makes the tap do nothing.
        val attachment = message?.attachment as? DynamicShareAttachment ?: return
        DynamicDetailActivity.start(context, attachment.momentId)
    }


}
