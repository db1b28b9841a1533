/*
 * Shows a custom chat message announcing a new follower: it reads the SysMsgNewFansAttachment on
 * the bound message, shows the nickname beside an avatar, and opens that user's profile on tap.
 * The base holder calls inflateContentView before bindContentView, so the view fields are set
 * before loadNameAndAvatar uses them. When the attachment has no nick, the name and avatar come
 * from the NIM user cache by uid instead. If that lookup returns null, neither view is written.
 */
package com.sysaza.mobile.nim.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.sysaza.base.core.im.custom.bean.nim.SysMsgNewFansAttachment
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl
import navigation.UserProfileNavigator

/**
 * 关注消息
 */
class MsgViewHolderNewFans(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter), View.OnClickListener {
    private var nick: TextView? = null// 昵称
    private var avatar // 头像
            : ImageView? = null
    private var container: View? = null
    private fun loadNameAndAvatar(name: String, avatarUrl: String) {
        //这里名字长度不要超过5，如果超过5，就截取0-5个字符
        if (null != nick) {
            var name = name
            // Names longer than five characters are cut, so "abcdefg" becomes "abcde..."; names of
            // five or fewer show unchanged.
            if (name.length > 5) {
                name = name.substring(0, 5) + "..."
            }
            nick?.text = name
        }
        // The avatar loads even when the nick view was not found; the default round avatar
        // resource is passed along with the url.
        avatar?.loadUrl(
            avatarUrl,
            R.drawable.ic_default_avatar_round
        )
    }

    override fun getContentResId(): Int {
        return R.layout.view_nim_new_fans
    }

    override fun inflateContentView() {
        avatar = findViewById(R.id.avatar)
        nick = findViewById(R.id.nick)
        container = findViewById(R.id.container)
    }

    override fun bindContentView() {
        val attachment = message?.attachment as? SysMsgNewFansAttachment
        // Any other attachment type leaves the views untouched and registers no click listener.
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
        // onClick reads the attachment again from the current message instead of capturing it, so
        // a recycled holder opens the profile of the message it now shows.
        container?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val attachment = message?.attachment as? SysMsgNewFansAttachment
        // A uid of 0 opens nothing.
        if (attachment != null && attachment.uid != 0L) {
            UserProfileNavigator.openProfile(context, attachment.uid)
        }
    }
}
