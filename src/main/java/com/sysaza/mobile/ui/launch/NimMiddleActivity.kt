/*
 * Opens the target of a tapped IM notification and then closes itself. It takes the last message
 * in the notification extra. A custom message whose attachment has first equal to 6 and a positive
 * uid opens that audio room. Any non-custom message opens a P2P chat for the message's sessionId.
 */
package com.sysaza.mobile.ui.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.base.core.im.custom.bean.CustomAttachment
import com.sysaza.base.core.im.custom.bean.OpenRoomNotiAttachment
import com.sysaza.mobile.ui.room.AudioRoomActivity

class NimMiddleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notifyContent = intent?.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as MutableList<IMMessage>?
        if (!notifyContent.isNullOrEmpty()) {
            // The last entry of the list is the one acted on.
            val msg = notifyContent[notifyContent.size - 1]
            if (msg.msgType == MsgTypeEnum.custom) {
                val customAttachment = msg.attachment as CustomAttachment
                if (customAttachment.first == 6) {// 开播通知
                    // A uid of 0 or less leaves p null, so no room is opened.
                    val p = if ((customAttachment as OpenRoomNotiAttachment).uid > 0) customAttachment else null
                    p?.let {
                        AudioRoomActivity.start(this, it.uid, "1", "")
                    }
                }
            } else {
                NimUIKit.startP2PSession(this, msg.sessionId)
            }
        }
        // This runs on every path, including a missing or empty extra, so the activity never stays
        // open.
        finish()
    }

}
