package com.sysaza.mobile.nim

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.StringUtils
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.SessionCustomization
import com.netease.nim.uikit.session.SessionEventListener
import com.netease.nim.uikit.session.actions.BaseAction
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.im.custom.bean.BosomFriendAttachment
import com.sysaza.base.core.im.custom.bean.CustomAttachment
import com.sysaza.base.core.im.custom.bean.DynamicShareAttachment
import com.sysaza.base.core.im.custom.bean.NoticeAttachment
import com.sysaza.base.core.im.custom.bean.OpenRoomNotiAttachment
import com.sysaza.base.core.im.custom.bean.PeachEmojiAttachment
import com.sysaza.base.core.im.custom.bean.ShareFansAttachment
import com.sysaza.base.core.im.custom.bean.TimeTravelGiftEffectAttachment
import com.sysaza.base.core.im.custom.bean.nim.BosomFriendLockAttachment
import com.sysaza.base.core.im.custom.bean.nim.BosomFriendRoomAttachment
import com.sysaza.base.core.im.custom.bean.nim.SysMsgNewFansAttachment
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.ScreenSizeUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.nim.action.MyImageAction
import com.sysaza.mobile.nim.holder.MsgViewHolderBosomFriend
import com.sysaza.mobile.nim.holder.MsgViewHolderBosomFriendLock
import com.sysaza.mobile.nim.holder.MsgViewHolderBosomFriendRoom
import com.sysaza.mobile.nim.holder.MsgViewHolderContent
import com.sysaza.mobile.nim.holder.MsgViewHolderDynamicShare
import com.sysaza.mobile.nim.holder.MsgViewHolderInvitationFans
import com.sysaza.mobile.nim.holder.MsgViewHolderNewFans
import com.sysaza.mobile.nim.holder.MsgViewHolderOnline
import com.sysaza.mobile.nim.holder.MsgViewHolderPeachEmoji
import com.sysaza.mobile.nim.holder.MsgViewHolderTimeTravelGiftEffect
import com.sysaza.mobile.ui.launch.NimMiddleActivity
import navigation.UserProfileNavigator

object NimInitUtils {
    /**
     * Notification text is always the fixed notice string, except for custom messages whose
     * attachment has first == 6, which show the sender's nick instead.
     */
    private val messageNotifierCustomization: MessageNotifierCustomization =
            object : MessageNotifierCustomization {
                override fun makeNotifyContent(nick: String, message: IMMessage): String {
                    if (message.msgType == MsgTypeEnum.custom) {
                        // This is an unchecked cast, unlike makeTicker, which tests the attachment
                        // type first.
                        val attachment = message.attachment as CustomAttachment
                        if (attachment.first == 6) {
                            return message.fromNick
                        }
                    }
                    return StringUtils.getString(R.string.notice_content)
                }

                override fun makeTicker(nick: String, message: IMMessage): String? {
                    if (message.msgType == MsgTypeEnum.custom) {
                        val attachment = message.attachment
                        // Custom messages whose attachment is not a CustomAttachment fall through
                        // to the generic notice text.
                        if (attachment is CustomAttachment) {
                            if (attachment.first == 6) {
                                return message.fromNick
                            }
                        }
                    }
                    return StringUtils.getString(R.string.notice_content)
                }

                override fun makeCategory(message: IMMessage?): String = StringUtils.getString(R.string.notice_content)

                override fun makeRevokeMsgTip(revokeAccount: String, item: IMMessage): String? = null
            }

    fun options(): SDKOptions {
        val options = SDKOptions()
        options.asyncInitSDK = true
        options.disableAwake = false
        val config = StatusBarNotificationConfig()
        config.notificationEntrance = NimMiddleActivity::class.java
        // The LED blinks green, 1000 ms on and 1500 ms off.
        config.ledARGB = Color.GREEN
        config.ledOnMs = 1000
        config.ledOffMs = 1500
        options.statusBarNotificationConfig = config
        options.messageNotifierCustomization = messageNotifierCustomization

        options.appKey = "YOUR_NIM_APP_KEY"
        options.preloadAttach = true // 设置附件默认下载
        // Index 0 of the returned size is read as the width.
        val screenWidth: Int =
                ScreenSizeUtils.getScreenSize(CommonApplication.getInstance(), true)[0]
        // Thumbnails are half the screen width, so a 1080 px wide screen gives 540.
        options.thumbnailSize = screenWidth / 2
        return options
    }

    /**
     * 查询系统消息未读数
     */
    fun queryUnreadMsg(): Int {
        // The SDK's total unread count plus the interaction unread count. A missing interaction
        // counts as 0, so 3 SDK unread with 2 interaction unread gives 5.
        return NIMClient.getService(MsgService::class.java).totalUnreadCount + (TempBean.interaction?.unReadNum ?: 0)
    }

    fun registerP2PCustomization() {

        // 设置P2P聊天的自定义操作
        val sessionCustomization = SessionCustomization()
        // This list replaces the P2P input panel actions, leaving only the image action.
        val actions = arrayListOf<BaseAction>()
        actions.add(MyImageAction())
        sessionCustomization.actions = actions
        NimUIKit.setCommonP2PSessionCustomization(sessionCustomization)

        // 注册自定义消息的显示布局
        NimUIKit.registerMsgItemViewHolder(
                OpenRoomNotiAttachment::class.java,
                MsgViewHolderOnline::class.java
        )

        // Each custom attachment class maps to exactly one view holder that renders it in the chat
        // list.
        NimUIKit.registerMsgItemViewHolder(
                NoticeAttachment::class.java,
                MsgViewHolderContent::class.java
        )

        NimUIKit.registerMsgItemViewHolder(
            ShareFansAttachment::class.java,
            MsgViewHolderInvitationFans::class.java
        )

        NimUIKit.registerMsgItemViewHolder(
            SysMsgNewFansAttachment::class.java,
            MsgViewHolderNewFans::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            BosomFriendAttachment::class.java,
            MsgViewHolderBosomFriend::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            BosomFriendRoomAttachment::class.java,
            MsgViewHolderBosomFriendRoom::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            BosomFriendLockAttachment::class.java,
            MsgViewHolderBosomFriendLock::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            TimeTravelGiftEffectAttachment::class.java,
            MsgViewHolderTimeTravelGiftEffect::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            DynamicShareAttachment::class.java,
            MsgViewHolderDynamicShare::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            PeachEmojiAttachment::class.java,
            MsgViewHolderPeachEmoji::class.java
        )

        // 设置会话中点击事件的响应处理
        NimUIKit.setSessionListener(object : SessionEventListener {
            // Avatar taps on robot accounts and on the current user do nothing.
            override fun onAvatarClicked(context: Context, message: IMMessage) {
                val from = message.fromAccount
                if (NimUIKit.isRobotUid(from)
                        || NimUIKit.isMySelf(from)
                ) {
                    return
                }
                from?.toLongOrNull()?.let { uid ->
                    UserProfileNavigator.openUserProfile(context, uid)
                }
            }
        })


    }

    /**
     * The P2P account is the decimal string of userId. This matches the Long parse applied on
     * avatar click.
     */
    fun startPrivateChat(context: Context?, userId: Long) {
        NimUIKit.startP2PSession(context, userId.toString())
    }

    fun unRegisterP2PCustomization() {

        // Only the session listener is cleared. The P2P customization and view holders stay
        // registered.
        NimUIKit.setSessionListener(null)
    }

}
