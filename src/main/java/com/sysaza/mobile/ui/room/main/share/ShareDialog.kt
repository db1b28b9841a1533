/*
 * Bottom-sheet dialog that shares either the current room or a web page to WeChat friends or
 * Moments, or sends the room to an in-app friend. Callers set enterType, webViewInfo, webViewType
 * and isHasInvite before showing it, and the web page is shared only when enterType is
 * SHARE_INVITE_WEB_VIEW and webViewInfo is set. Both WeChat paths first load the share image
 * through Glide. Only when that bitmap arrives do they call WeChatUtil and notify RoomShareVm, so
 * nothing is shared unless the image loads. The friend path opens a picker activity and sends a
 * NIM text message when it returns.
 */
package com.sysaza.mobile.ui.room.main.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.glide.GlideApp
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.ShareContent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.redpacket.bean.WebViewInfo
import com.sysaza.base.core.utils.WeChatUtil
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogShareBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.dynamic.DynamicShareFriendActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.takeWithDot
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class ShareDialog : BaseDiaFragment<DialogShareBinding>(DialogShareBinding::inflate) {

    companion object {
        /**
         * The enterType value that makes the WeChat buttons share webViewInfo instead of the room.
         */
        const val SHARE_INVITE_WEB_VIEW = 2
    }

    /**
     * Set by onWeChatShareRoom: type 0 gives 1, any other type gives 2.
     */
    private var mShareType: Int = 0
    private var mShareMember: IMChatRoomMember? = null
    private var mShareRoomUid: Long = 0 //房间房主uid

    @JvmField
    var webViewType: Int = 0
    /**
     * When false, the in-app friend option is made invisible but still takes its space in the
     * layout.
     */
    var isHasInvite: Boolean = false
    @JvmField
    var enterType: Int = -1
    @JvmField
    var webViewInfo: WebViewInfo? = null

    val mViewModel by viewModels<RoomShareVm>()

    // The picked friend gets the room's share text as a private message; the dialog closes either way.
    private val friendLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        val friend = res.data?.getLongExtra(DynamicShareFriendActivity.CHOOSE_USER, 0) ?: 0
        val roomInfo = AvRoomDataManager.get().roomInfo
        // A cancelled picker, a missing or 0 friend uid, or no current room skips the message.
        if (res.resultCode == Activity.RESULT_OK && friend != 0L && roomInfo != null) {
            // The link carries the room's uid as both shareUid and uid.
            val text = getString(R.string.room_share_title) + "\n" + roomInfo.nick + getString(R.string.room_share_desc) + "\n" +
                TempBean.HOST_URL + "/front/share/share.html?shareUid=" + roomInfo.uid + "&uid=" + roomInfo.uid
            NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(friend.toString(), SessionTypeEnum.P2P, text), false)
            // The private chat is opened right after the send call, without waiting for the send
            // to finish.
            NimInitUtils.startPrivateChat(context, friend)
        }
        dismissSafe()
    }

    override fun initViews(view: View?) {

        binding.fourthText.visibility = if (!isHasInvite) View.INVISIBLE else View.VISIBLE
        viewsNoRepeatClick(binding.secondText, binding.thirdText, binding.fourthText) {
            when (this.id) {
                R.id.second_text_4 //微信
                ->
                    if (enterType == SHARE_INVITE_WEB_VIEW) {
                        if (webViewInfo != null) {
                            shareH5(webViewInfo, 0, webViewType)
                        } else {
                            onWeChatShareRoom(0)
                        }
                    } else {
                        onWeChatShareRoom(0)
                    }
                R.id.third_text_4 //朋友圈
                ->
                    if (enterType == SHARE_INVITE_WEB_VIEW && webViewInfo != null)
                        // Platform 1 targets Moments, with the same web-or-room rule as the friend
                        // button.
                        shareH5(webViewInfo, 1, webViewType)
                    else
                        onWeChatShareRoom(1)
                R.id.fourth_text_2
                -> {
                    friendLauncher.launch(Intent(context, DynamicShareFriendActivity::class.java))
                }
            }
        }
    }

    /**
     * type:0 好友
     * type:1 朋友圈
     */
    private fun onWeChatShareRoom(type: Int) {
        mShareType = if (type == 0) {
            1
        } else {
            2
        }
        // The current chat member is kept so that the in-room tip message can carry it.
        mShareMember = IMNetEaseManager.get().currentChatMember
        // With no room, the type and member are still stored, but nothing is shared.
        val roomInfo = AvRoomDataManager.get().roomInfo ?: return
        mShareRoomUid = roomInfo.uid
        shareRoom(type, mShareMember, mShareRoomUid)
    }

    override fun onStart() {
        super.onStart()
        // Window styling is done here because the dialog window exists only once the dialog is
        // created; without a window it is skipped.
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val padding = DensityUtils.dpToPx(10f)
        // A transparent background with 10dp padding on the left, right and bottom makes the sheet
        // float off the screen edges.
        window.decorView.setPadding(padding, 0, padding, padding)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.AnimBottom)
        setCancelable(true)
    }

    fun glideWithBitmap(url: String?, block: (Bitmap) -> Unit) {
        // override(80) requests a small 80-pixel bitmap. Glide is bound to this fragment, so the
        // block runs only on a successful load while the fragment is alive.
        GlideApp.with(this).asBitmap().override(80).load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                block(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    fun shareH5(info: WebViewInfo?, platform: Int, type: Int) {
        info ?: return
        val shareContent = ShareContent()
        shareContent.title = info.title
        shareContent.shareImg = info.imgUrl
        shareContent.description = info.desc
        val uidStr = if (type == 1) "?shareUid=" else "&uid="
        // For example, showUrl "x" with type 1 and uid 42 gives "x?shareUid=42"; any other type
        // gives "x&uid=42".
        shareContent.webpageUrl = "${info.showUrl}$uidStr${currentUid()}"
        glideWithBitmap(shareContent.shareImg) {
            shareContent.bitmap = it
            WeChatUtil.goWeChatShare(shareContent, platform, 0)
            // Web shares only record the share with the server; no room tip message is sent.
            mViewModel.shareH5(platform)
        }

    }

    /**
     * 分享
     * platform 0:分享给微信好友，|1:分享到朋友圈
     */
    fun shareRoom(platform: Int, member: IMChatRoomMember?, roomUid: Long) {
        val shareContent = ShareContent()
        var title: String? = null
        val roomInfo = AvRoomDataManager.get().roomInfo
        // The room nickname, cut by takeWithDot(5), starts the share description.
        title = roomInfo?.nick?.takeWithDot(5)
        shareContent.title = context?.getString(R.string.room_share_title)
        shareContent.description = title + getString(R.string.room_share_desc)
        shareContent.imgUrl = roomInfo?.avatar
        shareContent.webpageUrl =
            TempBean.HOST_URL + "/front/share/share.html" + "?shareUid=" + roomUid + "&uid=" + roomUid
        glideWithBitmap(shareContent.imgUrl) {
            shareContent.bitmap = it
            WeChatUtil.goWeChatShare(shareContent, platform, 0)
            // After WeChat is opened, room shares post a tip message into the room and then record
            // the share with the server, in that order.
            mViewModel.sendShareRoomTipMsg(roomUid, member)
            mViewModel.shareH5(platform)
        }
    }

}
