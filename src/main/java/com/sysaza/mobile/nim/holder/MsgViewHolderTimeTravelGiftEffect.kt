/*
 * Shows a time-travel gift effect message: bindContentView fills the room name, text and avatar
 * from the TimeTravelGiftEffectAttachment. It also makes the background view start
 * AudioRoomActivity for the attachment's roomUid. The click handler is a lambda set on each bind,
 * not the holder itself.
 */
package com.sysaza.mobile.nim.holder

import android.view.View
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.sysaza.base.core.im.custom.bean.TimeTravelGiftEffectAttachment
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * 时光穿梭礼物动效消息
 */
class MsgViewHolderTimeTravelGiftEffect(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {


    private var mAvatarIv // 头像
            : RoundedImageView? = null

    private var mRoomNameTv: TextView? = null
    private var mContextTv: TextView? = null
    private var mView: View? = null


    override fun getContentResId(): Int {
        return R.layout.view_nim_light
    }

    override fun inflateContentView() {
        mRoomNameTv = findViewById(R.id.tv_room_name)
        mContextTv = findViewById(R.id.tv_context)
        mView = findViewById(R.id.bg_view)
        mAvatarIv = findViewById(R.id.iv_avatar)
    }

    override fun bindContentView() {
        val attachment = message?.attachment as? TimeTravelGiftEffectAttachment

        // For a missing or different attachment nothing is cleared, so the views keep what an
        // earlier bind set.
        attachment?.apply {
            mRoomNameTv?.text = this.roomName
            mContextTv?.text = this.context
            mView?.setOnClickListener {
                // Inside apply, this is the attachment, so the holder's context needs the
                // qualified this; roomUid is captured at bind time, and a rebind replaces the
                // listener.
                AudioRoomActivity.start(this@MsgViewHolderTimeTravelGiftEffect.context, this.roomUid, "1", "")
            }
            // No placeholder resource is passed here, unlike the other holders' avatar loads.
            mAvatarIv?.loadUrl(timeMachineAvatar)
        }
    }

}
