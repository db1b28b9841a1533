/*
 * Shows a chat message announcing that a host started a room: it reads the OpenRoomNotiAttachment,
 * writes the host name followed by the im_fans_leads string, loads the avatar, and starts
 * AudioRoomActivity for the attachment's uid when the row is tapped. As in the new-follower
 * holder, name and avatar come from the attachment when nick is present, else from the NIM user
 * cache. A null lookup leaves the views as they were. The views are found in inflateContentView,
 * which the base holder runs before bindContentView.
 */
package com.sysaza.mobile.nim.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.sysaza.base.core.im.custom.bean.OpenRoomNotiAttachment
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * 开播消息
 */
class MsgViewHolderOnline(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter), View.OnClickListener {
    private var mAvatarTv // 头像
            : ImageView? = null
    private var mNickTv // 昵称
            : TextView? = null
    private var mLl: LinearLayout? = null

    private fun loadNameAndAvatar(name: String, avatarUrl: String) {
        // host is null only when the nick view is missing, and then the let block below is
        // skipped, so a null host never reaches the builder.
        val host = mNickTv?.resources?.getString(R.string.im_fans_leads)
        //这里名字长度不要超过5，如果超过5，就截取0-5个字符
        mNickTv?.let { nickTv ->
            var tail = name
            val s = StringBuilder()
            // For "abcdefg" the builder holds "abcde" and tail becomes "...", giving "abcde..."
            // plus the suffix; a name of five or fewer characters goes in whole through tail.
            if (name.length > 5) {
                s.append(name.substring(0, 5))
                tail = "..."
            }
            nickTv.text = s.append(tail).append(host).toString()
        }
        mAvatarTv?.loadUrl(
            avatarUrl,
            R.drawable.ic_default_avatar_round
        )
    }

    override fun getContentResId(): Int {
        return R.layout.view_nim_open_room
    }

    override fun inflateContentView() {
        mAvatarTv = findViewById(R.id.avatar)
        mNickTv = findViewById(R.id.tv_host)
        mLl = findViewById(R.id.ll)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContentView() {
        val attachment = message?.attachment as? OpenRoomNotiAttachment
        attachment ?: return
        if (!StringUtil.isEmpty(attachment.nick)) {
            //通知消息有带头像的
            val nick = attachment.nick
            val avatar = attachment.avatar
            loadNameAndAvatar(nick, avatar)
        } else {
            //通知消息没有带头像
            val info = NIMClient.getService(
                UserService::class.java
            ).getUserInfo(attachment.uid.toString())
            if (info != null) {
                loadNameAndAvatar(info.name, info.avatar)
            }
        }
        // The whole ll container is the tap target.
        mLl?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val attachment = message?.attachment as? OpenRoomNotiAttachment
        attachment?.apply {
            // Unlike the new-follower holder, no uid check is made before starting the activity;
            // uid is passed with fixed "1" and "" arguments.
            AudioRoomActivity.start(v.context, uid, "1", "")
        }
    }
}
