/*
 * Binds the nine microphone seats of a voice room into a list. updateData builds one RoomSeatInfo
 * per seat from AvRoomDataManager. If the new list differs from the last one, it is handed to
 * setDiffNewData. A full bind runs through convert, where baseSeatInit sends seat 0 down the owner
 * path and the other seats down the normal path. Partial binds arrive as a single payload string
 * and refresh only charm, the special seat background, the speaking ring, the surprise box or the
 * voice gift. Attach, detach and recycle callbacks start and stop the nickname effect and clear
 * the SVGA and PAG views, so off-screen holders do not keep animating.
 */
package com.sysaza.mobile.ui.room.main.widget.mic

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.bean.RoomSeatInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.CipherUtils
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clear
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.loadAsyncUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.loadUrlAndGone
import com.sysaza.mobile.view.shimmer.NickTextView
import org.libpag.PAGImageView
import java.lang.ref.WeakReference
import java.net.URL

internal class MicroViewAdapter : BaseQuickAdapter<RoomSeatInfo, BaseViewHolder>(R.layout.item_microphone_seat) {

    companion object {
        /**
         * Fixed seat count used as the initial value of seatCount, so the adapter always reports
         * nine rows.
         */
        private const val MICRO_COUNT = 9
        /**
         * Private payloads emitted only by SeatDiffCallback; the public ones below are for callers
         * that request a targeted refresh.
         */
        private const val CHARM_PAYLOAD = "CHARM_PAYLOAD"
        private const val SPECIAL_SEAT_PAYLOAD = "SPECIAL_SEAT_PAYLOAD"

        /**
         * 礼物特效
         */
        const val MIC_PAYLOAD: String = "MIC_PAYLOAD"
        const val GIFT_VOICE_GIFT_PAYLOAD: String = "GIFT_VOICE_GIFT_PAYLOAD"
        const val GIFT_SURPRISE_BOX_PAYLOAD: String = "GIFT_SURPRISE_BOX_PAYLOAD"

    }

    init {
        // Taps on the seat background, the closed-state icon and the avatar are forwarded as child
        // clicks; the avatar alone also reports long clicks.
        addChildClickViewIds(R.id.micro_background, R.id.micro_state, R.id.avatar)
        addChildLongClickViewIds(R.id.avatar)
    }

    /**
     * 数组长度
     */
    private var seatCount: Int = MICRO_COUNT

    /**
     * Last list applied by updateData, starting empty; the next update compares against it to skip
     * identical rebuilds.
     */
    var seatList = arrayListOf<RoomSeatInfo>()

    private fun baseSeatInit(seatInfo: RoomSeatInfo, holder: BaseViewHolder) {
        val member = seatInfo.chatRoomMember
        // Empty seat: the avatar is hidden, charm and box views are hidden, the seat animations
        // are cleared, and the nickname shows a seat label formatted with the holder position.
        if (member == null) {
            holder.setGone(R.id.avatar, true)
            listOf(R.id.charm_txt, R.id.gift_box_pic)
                .forEach { holder.setVisible(it, false) }
            listOf(
                R.id.gift_box_pic,
                R.id.ring_bg,
                R.id.gift_gifting_pic,
                R.id.voice_love_view
            ).forEach {
                holder.getView<SVGAImageView>(it).clearAll()
            }
            holder.setVisible(R.id.gift_voice_gift_text, false)
            holder.setText(
                R.id.nickname,
                context.getString(R.string.room_queue_seat, holder.layoutPosition)
            )
        } else {
            val avatar = holder.getView<ImageView>(R.id.avatar)
            //如果是隐身直接显示默认头像
            if (member.vipUser?.isConcealed == 1) {
                holder.setText(R.id.nickname, context.getString(R.string.string_concealed))
                avatar.visibility = View.VISIBLE
                avatar.setImageResource(R.drawable.default_avatar)
            } else {
                holder.setText(R.id.nickname, member.nick)
                avatar.loadUrlAndGone(member.avatar, R.drawable.placeholder_avatar)
            }
            handleGiftSurpriseBoxPayload(holder, seatInfo)
            handleGiftVoicePayload(holder, seatInfo)
            charmInit(holder, seatInfo)
        }

        // This runs after the member branch, so for position 0 bossInit can overwrite the nickname
        // and avatar just set.
        if (holder.layoutPosition == 0) {
            bossInit(seatInfo, holder)
        } else {
            normalInit(seatInfo, holder)
        }

    }

    private fun baseSeatStatus(
        holder: BaseViewHolder,
        free: Boolean = true,
        close: Boolean = false,
        forbidden: Boolean = false,
    ) {

        // With the defaults (free=true, close=false, forbidden=false), only the seat background
        // shows. A locked seat passed in as (false, true, mute) swaps the background for the
        // closed icon.
        holder.setVisible(R.id.micro_background, free)
        holder.setVisible(R.id.micro_state, close)
        holder.setVisible(R.id.icon_triangle_background, forbidden)
    }

    private fun bossInit(seatInfo: RoomSeatInfo, holder: BaseViewHolder) {
        // The avatar is forced visible here even for an empty seat, because the owner seat falls
        // back to the room's own avatar below.
        holder.setVisible(R.id.avatar, true)
        baseSeatStatus(holder)
        // 队列edit
        holder.setGone(R.id.ll_wait_mic_number, seatInfo.chatRoomMember != null)

        if (seatInfo.chatRoomMember == null) {
            holder.getView<View>(R.id.charm_txt).visibility = View.INVISIBLE
        }

        val headUrl = seatInfo.chatRoomMember?.avatar
        val nick = seatInfo.chatRoomMember?.nick
        val isConcealed = seatInfo.chatRoomMember?.vipUser?.isConcealed == 1

        // The fallback is chosen by the avatar URL, not the member. A member with an empty avatar
        // also shows the room's avatar and nick, and the concealed flag is then not passed, so it
        // defaults to false.
        if (headUrl.isNullOrEmpty()) {
            val roomInfo = AvRoomDataManager.get()?.roomInfo
            bossData(holder, roomInfo?.avatar, roomInfo?.nick)
        } else {
            bossData(holder, headUrl, nick, isConcealed)
        }
    }

    private fun bossData(
        holder: BaseViewHolder,
        avatar: String?,
        nick: String?,
        isConcealed: Boolean = false,
    ) {
        //房主隐身直接显示默认头像
        if (isConcealed) {
            holder.getView<TextView>(R.id.nickname).text =
                context.getString(R.string.string_concealed)
            holder.getView<RoundedImageView>(R.id.avatar)
                .setImageResource(R.drawable.default_avatar)
        } else {
            holder.getView<TextView>(R.id.nickname).text = nick
            holder.getView<ImageView>(R.id.avatar).loadUrl(avatar)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun charmInit(holder: BaseViewHolder, seatInfo: RoomSeatInfo?) {
        // The badge shows only when isOpenCharm is true; a null seat or missing value shows "0".
        // Any gender other than 1, including missing, gets the girl icon.
        holder.setVisible(R.id.charm_txt, seatInfo?.isOpenCharm == true)
        holder.getView<TextView>(R.id.charm_txt).text = seatInfo?.charmValue?.toString() ?: "0"
        // 1男 2女
        val icon = if (seatInfo?.chatRoomMember?.gender == 1) R.drawable.seat_charm_boy
        else R.drawable.seat_charm_girl
        holder.getView<TextView>(R.id.charm_txt).setCompoundDrawablesWithIntrinsicBounds(
            icon,
            0,
            0,
            0
        )
    }


    private fun handleGiftSurpriseBoxPayload(holder: BaseViewHolder, item: RoomSeatInfo) {
        val member = item.chatRoomMember
        val surpriseBox = member?.surprise_box

        // effectiveTime is in minutes and startTime in milliseconds. For example, 5 minutes from
        // 1,000,000 gives 300,000 + 1,000,000 = 1,300,000, and the box shows while the clock is
        // below that. A missing box yields 0, which is never in the future.
        val time = (surpriseBox?.effectiveTime ?: 0) * 60000L
        val effectiveTime = time + (surpriseBox?.startTime ?: 0)
        val currentTimeMillis = System.currentTimeMillis()
        if (effectiveTime > currentTimeMillis) {
            holder.getView<SVGAImageView>(R.id.gift_box_pic).clearAll()
            holder.getView<PAGImageView>(R.id.gift_box_pagImage).clear()
            // A PAG URL takes priority over the SVGA URL; both views are cleared first so the
            // previous effect does not overlap the new one.
            if (!surpriseBox?.pagUrl.isNullOrEmpty()) {
                pagLoad(holder, R.id.gift_box_pagImage, surpriseBox?.pagUrl)
            } else {
                svgaLoad(holder, R.id.gift_box_pic, surpriseBox?.vggUrl)
            }
            return
        }


        val concealed = member?.vipUser != null && member.vipUser!!.isConcealed == 1
        // Concealed members get both views hidden: svgaLoad and pagLoad called without a URL set
        // INVISIBLE and load nothing.
        if (concealed) {
            holder.getView<SVGAImageView>(R.id.gift_box_pic).clearAll()
            svgaLoad(holder, R.id.gift_box_pic)
            pagLoad(holder, R.id.gift_box_pagImage)
            return
        }
        // Otherwise the headwear is shown, PAG preferred over SVGA; the unused view is cleared.
        // With no member at all, svgaLoad gets null and hides the SVGA view.
        if (member?.headwear_pag_url != null && member.headwear_pag_url!!.isNotEmpty()) {
            holder.getView<SVGAImageView>(R.id.gift_box_pic).clearAll()
            pagLoad(holder, R.id.gift_box_pagImage, member.headwear_pag_url)
        } else {
            holder.getView<PAGImageView>(R.id.gift_box_pagImage).clear()
            svgaLoad(holder, R.id.gift_box_pic, member?.headwear_vgg_url)
        }
    }

    private fun handleGiftVoicePayload(holder: BaseViewHolder, item: RoomSeatInfo) {
        val member = item.chatRoomMember
        val voiceGift = member?.voice_gift
        // Same minutes-to-milliseconds window as the surprise box: both the wave and its label are
        // visible only while voiceTime minutes after startTime has not yet passed.
        val voiceTime = (voiceGift?.voiceTime ?: 0) * 60000L
        val giftTime = voiceTime + (voiceGift?.startTime ?: 0)
        holder.setVisible(R.id.gift_gifting_pic, giftTime > System.currentTimeMillis())
        holder.setVisible(R.id.gift_voice_gift_text, giftTime > System.currentTimeMillis())
    }

    private fun handleMicPayload(holder: BaseViewHolder, item: RoomSeatInfo) {

        val member = item.chatRoomMember

        val ringAnim = holder.getView<SVGAImageView>(R.id.ring_bg)
        val pagRingAnim = holder.getView<PAGImageView>(R.id.pag_ring_bg)
        val giftGifting = holder.getView<SVGAImageView>(R.id.gift_gifting_pic)

        // Only seats with a member are touched; an empty seat leaves the ring views as they are.
        if (member != null) {
            // A muted mic stops the ring and gift wave and pauses the PAG ring, then returns
            // before any animation is started.
            if (item.roomMicInfo != null && item.roomMicInfo!!.isMicMute) {
                ringAnim.stopAnimation()
                giftGifting.stopAnimation()
                pagRingAnim.pause()
                return
            }
            //是否隐身
            val concealed = member.vipUser != null && member.vipUser!!.isConcealed == 1
            // Ring source priority: member PAG sonic URL, then member SVGA sonic URL, then a
            // bundled asset chosen by gender. Concealed members skip both URLs and always get the
            // bundled ring.
            if (!member.sonic_pag_url.isNullOrEmpty() && !concealed) {
                // Each branch starts loading only if its view is not already playing, so repeated
                // mic payloads while speaking do not restart the animation.
                if (!pagRingAnim.isPlaying) {
                    pagRingAnim.loadAsyncUrl(context, item.chatRoomMember?.sonic_pag_url)
                }
            } else if (!member.sonic_vgg_url.isNullOrEmpty() && !concealed) {
                if (!ringAnim.isAnimating) {
                    val url = member.sonic_vgg_url
                    if (!url.isNullOrEmpty()) {
                        // Decryption, URL construction and the parse request run inside
                        // runCatching; any exception hides and clears the ring instead of
                        // propagating.
                        runCatching {
                            // 非 http 地址需要先解密
                            val decodeSvgaUrl =
                                if (url.startsWith("http")) url else CipherUtils.decrypt(url, CipherUtils.KEY)

                            // A cached entity is reused only while its WeakReference has not been
                            // cleared; otherwise the file is decoded again from the URL.
                            val cacheEntity = cacheSVGAEntityMap[url]?.get()
                            if (cacheEntity != null) {
                                ringAnim.visibility = View.VISIBLE
                                ringAnim.setVideoItem(cacheEntity, null)
                                ringAnim.startAnimation()
                            } else {
                                // The view's callback is cleared before the asynchronous decode
                                // starts.
                                ringAnim.callback = null
                                SVGAParser.shareParser().decodeFromURL(URL(decodeSvgaUrl),
                                    object : SVGAParser.ParseCompletion {
                                        override fun onComplete(videoItem: SVGAVideoEntity) {
                                            ringAnim.visibility = View.VISIBLE
                                            // Stored as a WeakReference, so the cache does not
                                            // keep decoded entities alive on its own.
                                            cacheSVGAEntityMap[decodeSvgaUrl] = WeakReference(videoItem)
                                            ringAnim.setVideoItem(cacheSVGAEntityMap[decodeSvgaUrl]?.get(), null)
                                            ringAnim.startAnimation()
                                        }

                                        override fun onError() {
                                            ringAnim.visibility = View.INVISIBLE
                                            LogUtils.e("SvgaUtils", "onError")
                                            ringAnim.clearAll()
                                        }
                                    })
                            }
                        }.onFailure {
                            ringAnim.visibility = View.INVISIBLE
                            LogUtils.e("SvgaUtils", "onError")
                            ringAnim.clearAll()
                        }
                    }
                }
            } else {
                val defaultRingRes =
                    if (member.gender == 2) "girl_mic.svga" else "man_mic.svga"
                if (!ringAnim.isAnimating) {
                    ringAnim.decodeAssert(defaultRingRes)
                }
            }

            //特效存在动画停止么
            if (!giftGifting.isAnimating && member.voice_gift != null) {
                giftGifting.decodeAssert("vap_voice_gift_wave.svga")
                holder.setVisible(R.id.gift_voice_gift_text, false)
            }
        }
    }


    private fun handleVip(seatInfo: RoomSeatInfo, holder: BaseViewHolder) {
        val nickname = holder.getView<NickTextView>(R.id.nickname)
        //VIP用户名动画
        nickname.tag = seatInfo.chatRoomMember?.vipUser
        //设置VIP
        val iconUrl = seatInfo.chatRoomMember?.vipUser?.iconUrl
        // The nickname effect runs only when the VIP has an icon URL; otherwise it is stopped with
        // white text.
        if (!iconUrl.isNullOrEmpty()) {
            nickname.start()
        } else {
            nickname.stop(R.color.white)
        }
    }

    private fun normalInit(seatInfo: RoomSeatInfo, holder: BaseViewHolder) {
        // Only the owner seat shows the waiting-queue count.
        holder.getView<View>(R.id.ll_wait_mic_number).visibility = View.GONE
        val roomMicInfo = seatInfo.roomMicInfo
        // Without mic info the seat falls back to the open, unlocked, unmuted defaults.
        if (roomMicInfo != null) {
            baseSeatStatus(
                holder,
                !roomMicInfo.isMicLock,
                roomMicInfo.isMicLock,
                roomMicInfo.isMicMute
            )
        } else {
            baseSeatStatus(holder)
        }
        //如果禁麦 不显示
        holder.setVisible(R.id.ring_bg, holder.getView<View>(R.id.icon_triangle_background).visibility != View.VISIBLE)
    }

    private fun pagLoad(holder: BaseViewHolder, id: Int, url: String? = null) {
        val pagImg = holder.getView<PAGImageView>(id)
        // A null or empty URL leaves the view INVISIBLE and loads nothing, which is how callers
        // hide the view.
        pagImg.visibility = if (url.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        if (!url.isNullOrEmpty()) {
            pagImg.loadAsyncUrl(context, url)
        }
    }

    private fun specialSeat(item: RoomSeatInfo, holder: BaseViewHolder) {
        val specialSeatId =
            if (item.isHasSpecialSeat && holder.layoutPosition == 8) R.drawable.ic_seat_5 else R.drawable.bg_bottom_mic
        holder.getView<ImageView>(R.id.micro_background).setImageResource(specialSeatId)
    }


    private fun svgaLoad(holder: BaseViewHolder, id: Int, url: String? = null) {
        val svga = holder.getView<SVGAImageView>(id)
        // Visibility is decided before loading; a null or empty URL hides the view and returns
        // without touching its content.
        svga.visibility = if (url.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        if (!url.isNullOrEmpty() && !url.isNullOrEmpty()) {
            runCatching {
                // 非 http 地址需要先解密
                val decodeSvgaUrl =
                    if (url.startsWith("http")) url else CipherUtils.decrypt(url, CipherUtils.KEY)

                val reference = cacheSVGAEntityMap.get(url)
                val cacheEntity = reference?.get()
                if (cacheEntity != null) {
                    svga.visibility = View.VISIBLE
                    svga.setVideoItem(cacheEntity, null)
                    svga.startAnimation()
                    // This return leaves svgaLoad entirely, since runCatching is inline, skipping
                    // the network decode when a cached entity is still alive.
                    return
                }

                svga.callback = null
                SVGAParser.shareParser().decodeFromURL(URL(decodeSvgaUrl),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svga.visibility = View.VISIBLE
                            cacheSVGAEntityMap[decodeSvgaUrl] = WeakReference(videoItem)
                            svga.setVideoItem(cacheSVGAEntityMap[decodeSvgaUrl]?.get(), null)
                            svga.startAnimation()

                        }

                        override fun onError() {
                            svga.visibility = View.INVISIBLE
                            LogUtils.e("SvgaUtils", "onError")
                            svga.clearAll()

                        }
                    })
            }.onFailure {
                svga.visibility = View.INVISIBLE
                LogUtils.e("SvgaUtils", "onError")
                svga.clearAll()
            }
        }
    }

    fun generateMember(position: Int): RoomSeatInfo {
        // View positions are mapped to mic positions through AvRoomDataManager, so row order and
        // mic numbering can differ.
        val micPosition =
            AvRoomDataManager.getMicPositionByMicroViewPosition(position)
        val roomQueueMemberInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
        val micAnimationInfo =
            AvRoomDataManager.get().getMicAnimationInfoByMicPosition(micPosition)

        val member = roomQueueMemberInfo?.mChatRoomMember
        //判断是不是自己语音
        if (member?.account == currentUid()) {
            TempBean.voiceGift = member?.voice_gift
            VoiceGiftUtil.changeAorgaVoice()
        }
        val roomMicInfo = roomQueueMemberInfo?.mRoomMicInfo?.copy()
        val animInfo = micAnimationInfo?.copy()
        // Charm is shown only when the manager reports isHasCharm and the room's charmEnable is
        // exactly 2.
        val isOpenCharmList =
            AvRoomDataManager.get()?.isHasCharm == true && AvRoomDataManager.get()?.roomInfo?.charmEnable == 2
        val isHasSpecialSeat = AvRoomDataManager.get()?.roomInfo?.isPermitRoom == 1
        val copy = member?.copy()
        // Charm is looked up by the account's string form; a missing entry gives 0.
        val value = AvRoomDataManager.get().micCharmInfo[member?.account.toString()]?.value ?: 0
        return RoomSeatInfo(
            roomMicInfo,
            copy,
            animInfo,
            isOpenCharmList,
            value,
            isHasSpecialSeat
        )
    }

    override fun getItemCount(): Int {
        return seatCount
    }

    fun updateData() {
        val list = seatList.toList()

        val newList = mutableListOf<RoomSeatInfo>().apply {
            // Produces exactly seatCount entries, one per view position starting from 0.
            repeat(seatCount) {
                add(generateMember(it))
            }
        }

        // Equality over the whole list skips the diff when nothing changed; otherwise the new list
        // is diffed first and then stored in seatList.
        if (list == newList) return
        setDiffNewData(newList)

        val oldString = list.joinToString(separator = ",")
        seatList = newList as ArrayList
        val newString = newList.joinToString(separator = ",")
    }

    // 当view被添加到Window上的时候调用
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        runCatching {
            holder.getViewOrNull<NickTextView>(R.id.nickname)?.also {
                // The tag holds whatever handleVip stored; a non-null VipUser restarts the effect
                // even without an icon URL, and runCatching absorbs any failure so super is still
                // called.
                if (it.tag as VipUser? != null) {
                    it.start()
                }
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    class SeatDiffCallback : DiffUtil.ItemCallback<RoomSeatInfo>() {
        override fun areItemsTheSame(oldItem: RoomSeatInfo, newItem: RoomSeatInfo): Boolean {
            // Seats match only when both accounts are non-null and equal. Two empty seats compare
            // as different items, so an empty seat is never updated in place.
            return oldItem.chatRoomMember?.account?.equals(newItem.chatRoomMember?.account) == true
        }

        override fun areContentsTheSame(oldItem: RoomSeatInfo, newItem: RoomSeatInfo): Boolean {
            // Relies on RoomSeatInfo equality, the same check updateData uses to skip identical
            // rebuilds.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: RoomSeatInfo, newItem: RoomSeatInfo): Any? {
            // Charm is checked first. If charm and special seat both change, only CHARM_PAYLOAD is
            // sent, and the payload convert handles just that one.
            return when {
                oldItem.charmValue != newItem.charmValue -> CHARM_PAYLOAD
                oldItem.isHasSpecialSeat != newItem.isHasSpecialSeat -> SPECIAL_SEAT_PAYLOAD
                else -> super.getChangePayload(oldItem, newItem)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Stops the nickname effect and clears every SVGA and PAG view while the row is off
        // screen; runCatching keeps a failure from skipping the super call.
        runCatching {
            holder.getViewOrNull<NickTextView>(R.id.nickname)?.also {
                it.stop(R.color.white)
            }
            holder.getViewOrNull<SVGAImageView>(R.id.ring_bg)?.also {
                it.clearAll()
            }
            listOf(
                R.id.gift_box_pic,
                R.id.ring_bg,
                R.id.voice_love_view,
                R.id.gift_gifting_pic
            ).forEach {
                holder.getView<SVGAImageView>(it).clearAll()
            }
            holder.getViewOrNull<PAGImageView>(R.id.pag_ring_bg)?.also {
                it.clear()
            }
            holder.getViewOrNull<PAGImageView>(R.id.gift_box_pagImage)?.also {
                it.clear()
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Same cleanup as on detach, so a recycled holder starts its next bind with no leftover
        // animation.
        runCatching {
            holder.getViewOrNull<NickTextView>(R.id.nickname)?.also {
                it.stop(R.color.white)
            }
            holder.getViewOrNull<SVGAImageView>(R.id.ring_bg)?.also {
                it.clearAll()
            }
            listOf(
                R.id.gift_box_pic,
                R.id.ring_bg,
                R.id.voice_love_view,
                R.id.gift_gifting_pic
            ).forEach {
                holder.getView<SVGAImageView>(it).clearAll()
            }
            holder.getViewOrNull<PAGImageView>(R.id.pag_ring_bg)?.also {
                it.clear()
            }
            holder.getViewOrNull<PAGImageView>(R.id.gift_box_pagImage)?.also {
                it.clear()
            }
        }
        super.onViewRecycled(holder)
    }

    override fun convert(holder: BaseViewHolder, item: RoomSeatInfo) {
        //记录麦位变化
        VoiceGiftUtil.reset()
        //处理表情动画
        val animInfo = item.animInfo
        // The heart animation is hidden when the seat has no animInfo or no URL.
        svgaLoad(holder, R.id.voice_love_view, animInfo?.micHeartPicUrl)
        // 处理座位开关
        specialSeat(item, holder)
        //处理麦位状态
        baseSeatInit(item, holder)
        // The nickname effect is stopped before handleVip decides whether to start it again, so a
        // reused holder never keeps a previous user's effect.
        holder.getView<NickTextView>(R.id.nickname).stop(R.color.white)
        handleVip(item, holder)
    }

    override fun convert(holder: BaseViewHolder, item: RoomSeatInfo, payloads: List<Any>) {
        //魅力值排行版
        if (payloads.getOrNull(0) == CHARM_PAYLOAD) {
            charmInit(holder, item)
            return
        }
        if (payloads.getOrNull(0) == SPECIAL_SEAT_PAYLOAD) {
            specialSeat(item, holder)
            return
        }
        //处理麦位开关麦，处理不一样
        if (payloads.getOrNull(0) == MIC_PAYLOAD) {
            handleMicPayload(holder, item)
            return
        }
        //宝箱特效
        if (payloads.getOrNull(0) == GIFT_SURPRISE_BOX_PAYLOAD) {
            handleGiftSurpriseBoxPayload(holder, item)
            return
        }
        //语音特效
        if (payloads.getOrNull(0) == GIFT_VOICE_GIFT_PAYLOAD) {
            handleGiftVoicePayload(holder, item)
            return
        }
        super.convert(holder, item, payloads)
    }
}
