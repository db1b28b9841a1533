/*
 * Fills the audio room fragment's views from the current room data and keeps them in step with
 * room events. Room info comes from the fragment's view model or from the shared AvRoomDataManager
 * singleton. State written back to that singleton, such as the public message type and the last
 * online-count timestamp, is what later calls compare against. exitRoom clears local room data
 * first, then asks the socket manager to leave. The moon box player loads an SVGA animation from a
 * plain or encrypted URL and reuses a weakly cached entity when one is still held.
 */
package com.sysaza.mobile.ui.room.avroom.fragment.ext

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.o_2
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.bean.RoomMemberComeInfo
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.utils.DesBase64Crypto
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.callback.SimpleSVGACallback
import java.lang.ref.WeakReference
import java.net.URL

@SuppressLint("SetTextI18n")
fun AudioRoomFragment.initRoomMsg() {

    // Without current room info nothing is drawn, not even the micro view or the bottom bar.
    val currRoomInfo = mViewModel.currRoomInfo ?: return

    // An empty or null title leaves whatever text the view already shows.
    if (!TextUtils.isEmpty(currRoomInfo.title)) {
        binding.tvRoomTitle.text = currRoomInfo.title
    }

    // The drawable is the fallback image shown when the background cannot be loaded.
    ImageLoadUtils.loadImage(currRoomInfo.backPicUrl, binding.ivRoomBg, R.drawable.ic_room_bg)
    binding.tvRoomId.text = getString(R.string.room_id, currRoomInfo.erbanNo)
    binding.ivRoomLock.visibility = if (currRoomInfo.isLock()) View.VISIBLE else View.GONE
    binding.tvRoomDegree.text = currRoomInfo.degree.toString()

    binding.microView.refreshMicroView()

    refreshBottomView()

}

fun AudioRoomFragment.messageTypeChange(type: Int) {
    // The type is stored on the singleton so the chosen filter outlives this fragment, and then
    // the message list is redrawn for it. For types 1 to 4 exactly one tab ends up selected; any
    // other value deselects all four.
    AvRoomDataManager.get().publicType = type
    binding.messageView.updateList(type)
    binding.tabPublicType3.isSelected = type == 3
    binding.tabPublicType4.isSelected = type == 4
    binding.tabPublicType1.isSelected = type == 1
    binding.tabPublicType2.isSelected = type == 2
}

fun AudioRoomFragment.refreshOnlineCount() {
    // A missing room or a missing online number shows as 0 followed by the suffix.
    val onlineStr = (mViewModel.currRoomInfo?.onlineNum ?: 0).toString() + "人"
    binding.tvOnlineCount.text = onlineStr
}

fun AudioRoomFragment.refreshTimestampOnlineCount(roomEvent: RoomEvent?) {
    roomEvent ?: return
    val chatRoomMessage = roomEvent.chatRoomMessage ?: return
    val imChatRoomMember = chatRoomMessage.imChatRoomMember ?: return
    // An update is applied only if its timestamp is later than the last one applied, so an
    // out-of-order message cannot roll the count back. An equal timestamp is ignored too.
    if (imChatRoomMember.getTimestamp() > AvRoomDataManager.get().timestamp)
        imChatRoomMember.apply {
            val online_num = getOnline_num()
            mViewModel.currRoomInfo?.onlineNum = online_num
            AvRoomDataManager.get().timestamp = getTimestamp()
            refreshOnlineCount()
        }
}


fun AudioRoomFragment.dealUserComingMsg() {
    // Takes the oldest queued arrival off the shared queue, so each call consumes one entry.
    val memberComeInfo: RoomMemberComeInfo = AvRoomDataManager.get().andRemoveFirstMemberComeInfo
    binding.memberComeView.handleCome(memberComeInfo)
}

fun exitRoom() {
    // The room info is read before release() so its id can still be sent after local state is
    // cleared.
    val roomInfo = AvRoomDataManager.get().roomInfo
    AvRoomDataManager.get().release()
    if (roomInfo == null) return
    ReUsedSocketManager.get().exitRoom(roomInfo.getRoomId(), object : IMProCallBack() {
        public override fun onSuccessPro(imReportBean: IMReportBean) {
            val code = imReportBean.getReportData().errno
            // Only errno 0 produces a room event; failed reports and onError leave no trace.
            if (code == 0)
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(RoomEvent().setEvent(20))
        }

        override fun onError(errorCode: Int, errorMsg: String) {

        }
    })
}


fun AudioRoomFragment.roomMoonBoxSVGAPlayer(giftInfo: GiftInfo?) {

    // A running animation is never interrupted, so the new gift's animation is dropped.
    if (binding.moonBoxSvga.isAnimating) return

    val url = giftInfo?.vggUrl
    if (!TextUtils.isEmpty(url)) {
        try {
            val svgaView = binding.moonBoxSvga
            val vggUrl = giftInfo?.vggUrl
            val callback = object : SimpleSVGACallback() {
                override fun onFinished() {
                    binding.moonBoxSvga.visibility = View.GONE
                }

            }
            if (!vggUrl.isNullOrEmpty()) {
                runCatching {
                    // Non-http urls are stored encrypted
                    val decodeUrl = if (vggUrl.startsWith("http")) {
                        vggUrl
                    } else {
                        DesBase64Crypto.DESAndBase64Decrypt(vggUrl, DesBase64Crypto.DES_KEY)
                    }
                    // A cached entity plays at once without parsing. If its weak reference has
                    // already been cleared, the code falls through to a fresh download.
                    val entity = cacheSVGAEntityMap[vggUrl]?.get()
                    if (entity != null) {
                        svgaView.visibility = View.VISIBLE
                        svgaView.setVideoItem(entity, WeakReference<SVGADynamicEntity>(null).get())
                        svgaView.startAnimation()
                        return
                    }
                    // On this path the callback hides the view once playback finishes.
                    svgaView.callback = callback
                    val parseCompletion = object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svgaView.visibility = View.VISIBLE
                            // The cache holds only a weak reference, so it does not keep the
                            // animation alive on its own.
                            cacheSVGAEntityMap[decodeUrl] = WeakReference(videoItem)
                            svgaView.setVideoItem(cacheSVGAEntityMap[decodeUrl]?.get(), null)
                            svgaView.startAnimation()
                        }

                        override fun onError() {
                            svgaView.visibility = View.GONE
                            o_2.k("SvgaUtils", "onError")
                            svgaView.clearAll()
                        }
                    }
                    SVGAParser.shareParser().decodeFromURL(URL(decodeUrl), parseCompletion)
                }.onFailure {
                    svgaView.visibility = View.GONE
                    o_2.k("SvgaUtils", "onError")
                    svgaView.clearAll()
                }
            }
        } catch (e: Exception) {
            binding.moonBoxSvga.visibility = View.GONE
            e.printStackTrace()
        }
    } else {
        // A gift with no URL hides the view.
        binding.moonBoxSvga.visibility = View.GONE
    }

}
