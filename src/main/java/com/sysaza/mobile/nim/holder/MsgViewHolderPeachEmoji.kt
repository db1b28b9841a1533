/*
 * Shows an emoji chat message as an animated image. bindContentView looks up the attachment id
 * with FaceUtils. If the face is found and has a gifFace, it loads that GIF, preferring the local
 * file at getGifFacePath(0) when the file exists. An unknown id or an empty gifFace falls back to
 * the attachment's picUrl. Both background overrides return 0.
 */
package com.sysaza.mobile.nim.holder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.luck.picture.lib.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.sysaza.base.core.im.custom.bean.PeachEmojiAttachment
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.mobile.utils.ext.loadGif
import java.io.File

/**
 * 表情信息
 */
class MsgViewHolderPeachEmoji(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter),
    View.OnClickListener {
    private var imageIv: ImageView? = null
    private var constraint: ConstraintLayout? = null
    override fun getContentResId(): Int {
        return com.sysaza.mobile.R.layout.view_nim_peach_emoji
    }

    override fun inflateContentView() {
        // This id comes from com.luck.picture.lib.R, while the layout and image id come from
        // com.sysaza.mobile.R.
        constraint = findViewById(R.id.constraint)
        imageIv = findViewById(com.sysaza.mobile.R.id.image)
    }

    override fun bindContentView() {
        val attachment = message?.attachment as? PeachEmojiAttachment
        attachment ?: return
        handleFace(imageIv, attachment)
    }

    private fun handleFace(content: ImageView?, msg: PeachEmojiAttachment) {
        val info = FaceUtils.findFaceInfoById(msg.id)
        // Unknown id or a face without a gifFace: show the image from the message's own picUrl.
        if (info == null || info.gifFace.isNullOrEmpty()) {
            content?.loadGif(msg.picUrl)
            return
        }
        var gifSource: Any? = info.gifFace
        // The !! throws on a null path, so every face that has a gifFace must also give a path for
        // index 0.
        val file = File(info.getGifFacePath(0)!!)
        if (file.exists()) {
            gifSource = file
        }
        // The -1 is passed only on this path, not in the picUrl fallback.
        content?.loadGif(gifSource, -1)

    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * Clicks do nothing, and this holder registers itself on no view.
     */
    override fun onClick(v: View) {}
}
