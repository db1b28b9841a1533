/*
 * Shows a bottom panel with two share targets and an optional invite entry. Callers set
 * isHasInvite, enterType, webViewInfo and webViewType before showing it. initViews shows or hides
 * the invite button and routes all three buttons to click. For both share buttons, click shares an
 * H5 page through IShareCore.shareH5 when enterType is SHARE_INVITE_WEB_VIEW and webViewInfo is
 * set, and otherwise shares the current room; either way it passes 0 for friends and 1 for
 * moments. onStart restyles the window as a full-width panel anchored at the bottom.
 */
package com.sysaza.mobile.ui.dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.redpacket.bean.WebViewInfo
import com.sysaza.base.core.share.IShareCore
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogShareBinding
import com.sysaza.mobile.ui.room.avroom.activity.RoomShareActivity

class ShareDialog : BaseDiaFragment<DialogShareBinding>(DialogShareBinding::inflate) {

    companion object {
        /**
         * The enterType value that switches both share buttons to H5 page sharing.
         */
        const val SHARE_INVITE_WEB_VIEW = 2
    }

    // 是否显示邀请按钮
    var isHasInvite = false

    private var mShareType = 0
    private var mShareMember: IMChatRoomMember? = null

    // 分享的房间uid
    private var mShareRoomUid: Long = 0
    @JvmField
    var webViewInfo: WebViewInfo? = null
    @JvmField
    var webViewType = 0

    // -1 原来  2 h5
    @JvmField
    var enterType = -1


    private fun click(v: View) {
        when (v.id) {
            R.id.btn_to_class_group -> {
                // share to WeChat
                if (enterType == SHARE_INVITE_WEB_VIEW && webViewInfo != null) {
                    val web = CoreManager.getCore(IShareCore::class.java) as IShareCore
                    // The same webViewType goes to both targets; only the second argument tells
                    // friends (0) from moments (1).
                    web.shareH5(webViewInfo!!, 0, webViewType)
                } else {
                    onWeChatShareRoom(0)
                }
            }
            R.id.btn_to_class -> {
                // share to WeChat moments
                if (enterType == SHARE_INVITE_WEB_VIEW && webViewInfo != null) {
                    val web = CoreManager.getCore(IShareCore::class.java) as IShareCore
                    web.shareH5(webViewInfo!!, 1, webViewType)
                } else {
                    onWeChatShareRoom(1)
                }
            }
            R.id.share_invite -> {
                // share invite
                if (context != null) {
                    val inviteIntent = Intent(context, RoomShareActivity::class.java)
                    context?.startActivity(inviteIntent)
                }
                // Only the invite button dismisses; the share buttons leave the dialog open.
                dismiss()
            }
        }
    }

    /**
     * @param type 0 微信好友，1 微信朋友圈
     */
    private fun onWeChatShareRoom(type: Int) {
        // Maps the target index to mShareType, so type 0 gives 1 and type 1 gives 2.
        mShareType = if (type == 0) 1 else 2
        mShareMember = IMNetEaseManager.get().currentChatMember
        //分享房间
        val roomInfo = AvRoomDataManager.get().roomInfo
        // With no current room info nothing is shared and no message is shown.
        if (roomInfo != null) {
            mShareRoomUid = roomInfo.uid
            val web = CoreManager.getCore(IShareCore::class.java) as IShareCore
            web.shareRoom(type, mShareMember, roomInfo.uid, true)
        }
    }

    override fun initViews(view: View?) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        binding.shareInvite.visibility = if (isHasInvite) View.VISIBLE else View.INVISIBLE
        val clickViews = listOf(binding.btnToClass, binding.btnToClassGroup, binding.shareInvite)
        clickViews.forEach { v ->
            v.setOnClickListener { view -> click(view) }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            DensityUtils.dp2px(10f).let { dp10 ->
                window.decorView.setPadding(dp10, 0, dp10, dp10)
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window.setLayout(-1, -2)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimBottomStyle)
            // This runs on every start, so the dialog is made cancelable again even if it was
            // changed earlier.
            isCancelable = true
        }
    }
}
