/*
 * Shows a notice attachment as a card with a picture, title and description. On tap it routes by
 * skipType, using webUrl either as a page address or as a numeric room id.
 */
package com.sysaza.mobile.nim.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sysaza.mobile.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.sysaza.base.core.im.custom.bean.NoticeAttachment
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrlAndGone

class MsgViewHolderContent(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter), View.OnClickListener {
    private var mBgIv: ImageView? = null
    private var mTitleTv: TextView? = null
    private var mDescTv: TextView? = null
    private var mLl:LinearLayout? = null
    override fun getContentResId(): Int {
        return R.layout.item_nim_notice_attachment
    }

    override fun inflateContentView() {
        mBgIv = findViewById(R.id.iv)
        mTitleTv = findViewById(R.id.title)
        mDescTv = findViewById(R.id.desc)
        mLl = findViewById(R.id.layout)
    }

    override fun bindContentView() {
        val attachment = message?.attachment as? NoticeAttachment ?: return
        mBgIv?.loadUrlAndGone(attachment.picUrl, R.drawable.bg_default_cover)
        mTitleTv?.text = attachment.title
        mDescTv?.text = attachment.desc
        // The holder itself is the listener, so onClick reads the attachment from whichever
        // message is bound at tap time.
        mLl?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val attachment = message?.attachment as? NoticeAttachment ?: return
        // A null or empty webUrl makes the tap do nothing for every skipType.
        if (attachment.webUrl.isNullOrEmpty())
            return
        val webUrl = attachment.webUrl
        // Types 2 and 3 parse webUrl as a Long: "1024" opens id 1024, while a non-numeric value
        // gives null and nothing opens; other skipType values are ignored.
        when(attachment.skipType){
            1->{
                WebViewActivity.start(context, webUrl)
            }
            2->{
                // webUrl is non-null here because of the isNullOrEmpty check above.
                webUrl!!.toLongOrNull()?.let {
                    BosomFriendRoomActivity.start(context,it,currentUid())
                }
            }
            3->{
                webUrl!!.toLongOrNull()?.let {
                    AudioRoomActivity.start(context,it,"1","")
                }
            }

        }


    }
}
