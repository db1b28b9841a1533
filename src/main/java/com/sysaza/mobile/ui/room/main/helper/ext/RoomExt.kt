/*
 * Extension helpers for the audio room screen: they take queued member arrivals into the welcome
 * views, leave the room, switch the message filter tabs, update the online count and play gift
 * SVGA animations. Most of them act on AudioRoomFragment's binding and read or write the shared
 * AvRoomDataManager singleton. exitRoom first releases local room data, then asks the socket layer
 * to leave. Only a successful reply releases the player and emits ROOM_EXIT. The SVGA helper
 * reuses parsed entities from a weak-reference cache before it downloads anything.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.utils.CipherUtils
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.widget.msg.MessageView
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.view.callback.SimpleSVGACallback
import java.lang.ref.WeakReference
import java.net.URL

fun AudioRoomFragment.dealUserComingMsg() {
    // Takes and removes the first queued arrival, so each call uses up one entry; the result can
    // be null, and handleCome receives it either way.
    val vipComeInfo = AvRoomDataManager.get().andRemoveFirstMemberComeInfo
    binding.comeMsgView.handleCome(vipComeInfo)
    vipComeInfo?.let {
        it.vipUser?.let { user ->
            if (user.levelSeq == 5 && user.isCloseWelcome != 1) {
                binding.vipWelcomeView.startAnim()
            }
        }
    }
}

fun exitRoom() {
    // Read before release(). With no room, the local release still runs but no exit request is
    // sent.
    val room = AvRoomDataManager.get().roomInfo
    AvRoomDataManager.get().release()
    if (room == null) return

    ReUsedSocketManager.get()
        .exitRoom(room.roomId, object : IMProCallBack() {
            override fun onSuccessPro(imReportBean: IMReportBean) {
                // Only errno 0 releases the player and emits ROOM_EXIT; other errno values and
                // onError leave both untouched.
                if (imReportBean.reportData.errno == 0) {
                    PlayerCoreImplKt.release()
                    IMNetEaseManager.get().chatRoomEventObservable.onNext(
                        RoomEvent().setEvent(
                            RoomEvent.ROOM_EXIT
                        )
                    )
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {}
        })

}

@SuppressLint("SetTextI18n")
fun AudioRoomFragment.initRoomMsg() {
    (activity as? AudioRoomActivity)?.initRoomMsg()
    binding.micView.refreshMicroView()
    refreshBottomView()
}


fun AudioRoomFragment.messageTypeChange(type: Int) {
    // Stores the filter in the shared manager, then selects the one label whose constant equals
    // type; a type matching none of the four leaves every label unselected.
    AvRoomDataManager.get().publicType = type
    binding.messageView.updateList(type)
    binding.thirdLabel.isSelected = type == MessageView.ROOM_MESSAGE_TYPE_ALL
    binding.fourthLabel.isSelected = type == MessageView.ROOM_MESSAGE_TYPE_CHAT
    binding.fifthLabel.isSelected = type == MessageView.ROOM_MESSAGE_TYPE_INTERACTION
    binding.sixthLabel.isSelected = type == MessageView.ROOM_MESSAGE_TYPE_OTHER
}

fun AudioRoomFragment.refreshOnlineCount() {
    (activity as? AudioRoomActivity)?.refreshOnlineNum()
}

fun AudioRoomFragment.refreshTimestampOnlineCount(roomEvent: RoomEvent?) {
    val timeMember = roomEvent?.chatRoomMessage?.imChatRoomMember
    // Only newer snapshots apply. For example, with stored 100 and an incoming 120 carrying
    // online_num 35, onlineNum becomes 35 and the stored value becomes 120; a later 110, or an
    // equal timestamp, is ignored.
    if (timeMember != null && (timeMember.timestamp > AvRoomDataManager.get().timestamp)) {
        val onlineNumber = timeMember.online_num
        mViewModel.currRoomInfo?.onlineNum = onlineNumber
        AvRoomDataManager.get().timestamp = timeMember.timestamp
        refreshOnlineCount()
    }
}


fun AudioRoomFragment.roomMoonBoxSVGAPlayer(giftInfo: GiftInfo?) {
    // While an animation is playing, the call does nothing, so a gift that arrives mid-play is
    // dropped rather than queued.
    if (!binding.svgaImage.isAnimating) {
        if (TextUtils.isEmpty(giftInfo?.vggUrl)) {
            binding.svgaImage.visibility = View.GONE
            return
        }
        try {
            val svgaView = binding.svgaImage
            val vggUrl = giftInfo?.vggUrl
            val svgaCallback = object : SimpleSVGACallback {
                override fun onFinished() {
                    binding.svgaImage.visibility = View.GONE
                }
            }
            if (vggUrl.isNullOrEmpty()) return
            // Decryption, cache lookup and URL parsing all run inside runCatching; any throw hides
            // the view and clears it.
            runCatching {
                // 非 http 地址需要先解密
                val decodeUrl: String = if (vggUrl.startsWith("http")) {
                    vggUrl
                } else {
                    // Values that do not start with "http" are treated as DES+Base64 ciphertext
                    // and decrypted with the shared key before use.
                    CipherUtils.DESAndBase64Decrypt(vggUrl, CipherUtils.desKey)
                }
                // 优先使用弱引用缓存中的动画
                val cachedEntity = cacheSVGAEntityMap[vggUrl]?.get()
                if (cachedEntity != null) {
                    svgaView.callback = svgaCallback
                    svgaView.visibility = View.VISIBLE
                    svgaView.setVideoItem(cachedEntity, WeakReference<SVGADynamicEntity?>(null).get())
                    svgaView.startAnimation()
                    // Because runCatching is inline, this return leaves roomMoonBoxSVGAPlayer
                    // itself and skips the parse below.
                    return
                }
                // The callback is attached before parsing so that the end of playback hides the
                // view again.
                svgaView.callback = svgaCallback
                val completion = object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaView.visibility = View.VISIBLE
                        // Stored as a weak reference, so the entity can be reclaimed once nothing
                        // else holds it.
                        cacheSVGAEntityMap[decodeUrl] = WeakReference(videoItem)
                        svgaView.setVideoItem(cacheSVGAEntityMap[decodeUrl]?.get(), null)
                        svgaView.startAnimation()
                    }

                    override fun onError() {
                        svgaView.visibility = View.GONE
                        LogUtils.e("SvgaUtils", "onError")
                        svgaView.clearAll()
                    }
                }
                // Parsing reports through completion. A malformed address makes URL throw here,
                // and onFailure handles it.
                SVGAParser.shareParser().decodeFromURL(URL(decodeUrl), completion)
            }.onFailure {
                svgaView.visibility = View.GONE
                LogUtils.e("SvgaUtils", "onError")
                svgaView.clearAll()
            }
        } catch (e: Exception) {
            binding.svgaImage.visibility = View.GONE
            e.printStackTrace()
        }
    }

}
