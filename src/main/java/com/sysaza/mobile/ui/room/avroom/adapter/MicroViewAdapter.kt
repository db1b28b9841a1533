/*
 * Binds a fixed grid of nine voice-room seats. updateData builds one RoomSeatInfo per slot from
 * AvRoomDataManager. It skips the update when the new list equals the previous one, and otherwise
 * submits it with setDiffNewData. SeatDiffCallback turns charm or special-seat changes into
 * payloads, and the three-argument convert applies those without a full rebind. The full convert
 * plays the two heart animations and hands off to baseSeatInit, which fills member data and then
 * branches to bossInit for slot 0 or normalInit for the rest. Animations are parsed through the
 * shared SVGAParser and kept in cacheSVGAEntityMap, which every seat view reads and writes.
 */
package com.sysaza.mobile.ui.room.avroom.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import callback.ResultCallback
import com.blankj.utilcode.util.o_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.bean.RoomSeatInfo
import com.sysaza.base.core.bean.RoomSeatMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.utils.DesBase64Crypto
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.loadUrlAndGone
import java.lang.ref.WeakReference
import java.net.URL

class MicroViewAdapter :
    BaseQuickAdapter<RoomSeatInfo, BaseViewHolder>(R.layout.item_avroom_microview) {

    companion object {
        /**
         * SeatDiffCallback never returns this value, so MIC_PAYLOAD reaches convert only from
         * outside code that notifies an item with it; it drives the sound-wave animation.
         */
        const val MIC_PAYLOAD = "micPayload"

        /**
         * Sets both the row count reported by getItemCount and the number of slots updateData
         * builds, so the two match.
         */
        private const val MICRO_COUNT = 9 //9麦模式

        /**
         * Private to the adapter. SeatDiffCallback returns it when charmValue differs, and the
         * payload convert then redraws just the charm text and gender icon.
         */
        private const val CHARM_PAYLOAD = "charmPayload"

        /**
         * Returned when isHasSpecialSeat flips; the payload convert then only swaps the status
         * icon of slot 8.
         */
        private const val SPECIAL_SEAT_PAYLOAD = "specialSeatPayload"
    }

    init {
        // Registering these ids lets the adapter's child click listener receive taps on the status
        // icon, the lock bubble and the avatar; only the avatar also reports long clicks.
        addChildClickViewIds(R.id.iv_seat_status, R.id.iv_bubble, R.id.riv_seat_bg)
        addChildLongClickViewIds(R.id.riv_seat_bg)
    }

    override fun getItemCount(): Int {
        // Ignores the size of the data list and reports MICRO_COUNT rows; updateData keeps them
        // consistent by submitting exactly that many entries.
        return MICRO_COUNT
    }

    /**
     * SeatInfo 中的属性会传入多个payload
     */
    class SeatDiffCallback : DiffUtil.ItemCallback<RoomSeatInfo>() {

        /**
         * Relies on RoomSeatInfo equality; when this is false for the same item, DiffUtil asks
         * getChangePayload what to redraw.
         */
        override fun areContentsTheSame(oldItem: RoomSeatInfo, newItem: RoomSeatInfo): Boolean {
            return oldItem == newItem
        }

        /**
         * An empty old seat never matches anything, so a slot without a member is treated as a
         * replaced item. Example: old account 100 and new account 100 match; old 100 and a new
         * empty seat do not, because 100 differs from null.
         */
        override fun areItemsTheSame(oldItem: RoomSeatInfo, newItem: RoomSeatInfo): Boolean {
            return oldItem.chatRoomMember != null && oldItem.chatRoomMember?.account == newItem.chatRoomMember?.account
        }

        /**
         * Only one payload is returned and charm is checked first, so when charmValue and
         * isHasSpecialSeat change together, only CHARM_PAYLOAD is sent. Any other difference falls
         * to the DiffUtil default, which gives no payload, so the item gets a full bind.
         */
        override fun getChangePayload(oldItem: RoomSeatInfo, newItem: RoomSeatInfo): Any? {
            return when {
                oldItem.charmValue != newItem.charmValue -> {
                    CHARM_PAYLOAD
                }

                oldItem.isHasSpecialSeat != newItem.isHasSpecialSeat -> {
                    SPECIAL_SEAT_PAYLOAD
                }

                else -> {
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }

    //存放数据的数组
    private var seatList = ArrayList<RoomSeatInfo>()

    /**
     * 更新麦位数据源
     */
    fun updateData() {
        // Holds the previous snapshot so the freshly built list can be compared against it before
        // any diff is submitted.
        var tempIndex: List<RoomSeatInfo> = seatList.toList()
        val list: ArrayList<RoomSeatInfo> = ArrayList()
        for (i in 0 until MICRO_COUNT) {
            // Slot i is the on-screen position. It is converted to a mic position before the
            // member and animation data are looked up, so data is read by mic position while the
            // list stays in view order.
            val index = AvRoomDataManager.getMicPositionByMicroViewPosition(i)
            val micMemberInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(index)
            val animationInfo = AvRoomDataManager.get().getMicAnimationInfoByMicPosition(index)
            val seatInfo = RoomSeatInfo().apply {
                // A null lookup leaves roomMicInfo or animInfo null. The bind code handles that by
                // hiding the animation views and using the default seat status.
                roomMicInfo = micMemberInfo?.mRoomMicInfo?.clone()
                animInfo = animationInfo?.clone()
                if (micMemberInfo != null) {
                    micMemberInfo.mChatRoomMember?.let { chatRoomMember ->
                        val chatRoomMemberInfo = RoomSeatMember()
                        // Only the fields the seat views use are copied into a RoomSeatMember; a
                        // null account becomes 0L.
                        chatRoomMemberInfo.account = chatRoomMember.account?.toLong() ?: 0L
                        chatRoomMemberInfo.erbanNo = chatRoomMember.erbanNo
                        chatRoomMemberInfo.nick = chatRoomMember.nick
                        chatRoomMemberInfo.avatar = chatRoomMember.avatar
                        chatRoomMemberInfo.gender = chatRoomMember.gender
                        chatRoomMemberInfo.headwear_url = chatRoomMember.headwear_url
                        chatRoomMemberInfo.headwear_vgg_url = chatRoomMember.headwear_vgg_url
                        chatRoomMemberInfo.sonic_vgg_url = chatRoomMember.sonic_vgg_url
                        this@apply.chatRoomMember = chatRoomMemberInfo
                        // Charm is looked up by the member's account string and falls back to 0
                        // when the account has no entry.
                        charmValue =
                            AvRoomDataManager.get().micCharmInfo[chatRoomMember.account]?.value
                                ?: 0
                    }
                }
                // Charm is shown only when the manager reports isHasCharm and the room's
                // charmEnable equals 2; a missing roomInfo makes this false.
                isOpenCharm =
                    AvRoomDataManager.get() != null && AvRoomDataManager.get().isHasCharm && AvRoomDataManager.get()?.roomInfo?.charmEnable == 2
                // Drives the special icon on slot 8; this is false when roomInfo is missing or
                // isPermitRoom is not 1.
                isHasSpecialSeat = AvRoomDataManager.get()?.roomInfo?.isPermitRoom == 1
            }
            list.add(seatInfo)
        }
        //数据源有变动才刷新
        if (tempIndex == list) {
            return
        }
        setDiffNewData(list)
        tempIndex.joinToString(",").apply {
            "updateData: tempIndex : $this"
        }
        // Stored after submitting so that the next call compares against the list just shown.
        seatList = list
        tempIndex = seatList.toList()
        tempIndex.joinToString(",").apply {
            "updateData: Index : $this"
        }
    }

    override fun convert(holder: BaseViewHolder, item: RoomSeatInfo) {
        val animInfo = item.animInfo
        //是否有专属麦位海报
        val isSpecialSeat = item.isHasSpecialSeat && holder.layoutPosition == 8
        holder.getView<ImageView>(R.id.iv_seat_status)
            .setImageResource(if (isSpecialSeat) R.drawable.ic_item_avroom_microview_special_seat else R.drawable.ic_item_avroom_microview_down)
        // A null heart address hides and clears the view, while an empty one only hides it.
        // Otherwise the address is resolved inside runCatching, so a failing decrypt or a
        // malformed URL lands in onFailure and hides the view just like a parse error.
        holder.getView<SVGAImageView>(R.id.iv_svg_heart).let { view ->
            animInfo?.micHeartPicUrl?.let { url ->
                view.visibility =
                    if (!TextUtils.isEmpty(url)) {
                        // return@decode leaves this run block early on a cache hit, without
                        // reaching the parser.
                        run decode@{
                            runCatching {
                                //非http地址需先解密
                                val decodeUrl: String =
                                    if (url.startsWith("http")) url else DesBase64Crypto.DESAndBase64Decrypt(url, DesBase64Crypto.KEY)
                                //已缓存的动画直接播放
                                val entity = cacheSVGAEntityMap[url]?.get()
                                // A live cached entity is played at once. The weak reference in
                                // the map may already be cleared, and in that case the parser path
                                // below runs.
                                if (entity != null) {
                                    view.visibility = View.VISIBLE
                                    // The empty WeakReference yields null, so no dynamic entity is
                                    // applied to the animation.
                                    view.setVideoItem(entity, WeakReference<SVGADynamicEntity>(null).get())
                                    view.startAnimation()
                                    return@decode
                                }
                                // Clears any animation callback the view still carries before the
                                // asynchronous parse starts.
                                view.callback = null
                                val completion = WeakReference<SVGAParser.ParseCompletion>(object : SVGAParser.ParseCompletion {
                                    // Runs when parsing finishes: the view becomes visible, and
                                    // the entity is cached weakly under the decoded address and
                                    // then played.
                                    override fun onComplete(videoItem: SVGAVideoEntity) {
                                        view.visibility = View.VISIBLE
                                        cacheSVGAEntityMap[decodeUrl] = WeakReference(videoItem)
                                        view.setVideoItem(cacheSVGAEntityMap[decodeUrl]?.get(), null)
                                        view.startAnimation()
                                    }

                                    // A parse error hides the view and clears it with the clearAll
                                    // extension, so no stale frame stays on the seat.
                                    override fun onError() {
                                        view.visibility = View.INVISIBLE
                                        o_2.k("SvgaUtils", "onError")
                                        view.clearAll()
                                    }
                                })
                                // Starts the fetch and parse through the shared parser; the result
                                // arrives in the completion callbacks after convert has returned.
                                SVGAParser.shareParser().decodeFromURL(URL(decodeUrl), completion.get())
                            }.onFailure {
                                // Reached when decryption, URL creation or the decode call throws;
                                // this is handled the same way as onError.
                                view.visibility = View.INVISIBLE
                                o_2.k("SvgaUtils", "onError")
                                view.clearAll()
                            }
                        }
                        // The run block's result is discarded, so the view keeps the visibility set
                        // inside it; the parse callbacks set visibility again when they finish.
                        view.visibility
                    } else View.INVISIBLE
            } ?: run {
                // With no animInfo or no heart address, the view is hidden and cleared so the
                // holder does not keep another seat's animation.
                view.visibility = View.INVISIBLE
                view.clearAll()
            }
        }
        // Follows the same steps as the mic heart above, applied to cpMicHeartPicUrl and its own
        // view; the two hearts are handled independently.
        holder.getView<SVGAImageView>(R.id.iv_svg_cp_heart).let { view ->
            animInfo?.cpMicHeartPicUrl?.let { url ->
                view.visibility = if (!TextUtils.isEmpty(url)) {
                    run decode@{
                        runCatching {
                            //非http地址需先解密
                            val decodeUrl: String =
                                if (url.startsWith("http")) url else DesBase64Crypto.DESAndBase64Decrypt(url, DesBase64Crypto.KEY)
                            //已缓存的动画直接播放
                            val entity = cacheSVGAEntityMap[url]?.get()
                            if (entity != null) {
                                view.visibility = View.VISIBLE
                                view.setVideoItem(entity, WeakReference<SVGADynamicEntity>(null).get())
                                view.startAnimation()
                                return@decode
                            }
                            view.callback = null
                            val completion = WeakReference<SVGAParser.ParseCompletion>(object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    view.visibility = View.VISIBLE
                                    cacheSVGAEntityMap[decodeUrl] = WeakReference(videoItem)
                                    view.setVideoItem(cacheSVGAEntityMap[decodeUrl]?.get(), null)
                                    view.startAnimation()
                                }

                                override fun onError() {
                                    view.visibility = View.INVISIBLE
                                    o_2.k("SvgaUtils", "onError")
                                    view.clearAll()
                                }
                            })
                            SVGAParser.shareParser().decodeFromURL(URL(decodeUrl), completion.get())
                        }.onFailure {
                            view.visibility = View.INVISIBLE
                            o_2.k("SvgaUtils", "onError")
                            view.clearAll()
                        }
                    }
                    view.visibility
                } else View.INVISIBLE
            } ?: run {
                view.visibility = View.INVISIBLE
                view.clearAll()
            }
        }
        // Member details, seat status and charm are drawn after both animations are set up.
        baseSeatInit(item, holder)

    }

    override fun convert(holder: BaseViewHolder, item: RoomSeatInfo, payloads: List<Any>) {
        // Only the first payload is examined; with no payloads, this method redraws nothing
        // itself.
        if (payloads.isNotEmpty()) {
            if (payloads[0] == CHARM_PAYLOAD) {
                holder.charmInit(item)
            } else if (payloads[0] == SPECIAL_SEAT_PAYLOAD) {
                // Uses the same rule as the full bind: the special icon appears only on layout
                // position 8, and only when isHasSpecialSeat is true.
                val isSpecialSeat = item.isHasSpecialSeat && holder.layoutPosition == 8
                holder.getView<ImageView>(R.id.iv_seat_status)
                    .setImageResource(if (isSpecialSeat) R.drawable.ic_item_avroom_microview_special_seat else R.drawable.ic_item_avroom_microview_down)
            } else if (payloads[0] == MIC_PAYLOAD) {
                val micInfo = holder.getView<SVGAImageView>(R.id.iv_svg_sound_wave)
                val roomMicInfo = item.roomMicInfo
                val chatRoomMember = item.chatRoomMember
                // No mic info or a muted mic stops the sound wave. Otherwise the wave starts only
                // when a member sits there and the view is not already animating, so repeated
                // MIC_PAYLOAD notifications do not restart it.
                if (null == roomMicInfo || roomMicInfo.isMicMute) {
                    micInfo.stopAnimation()
                } else if (chatRoomMember != null && !micInfo.isAnimating) {
                    // The member's own sonic_vgg_url takes priority and goes through the same
                    // decrypt, cache and parse steps as the heart animations.
                    if (!TextUtils.isEmpty(chatRoomMember.sonic_vgg_url)) {
                        run decode@{
                            val url = chatRoomMember.sonic_vgg_url
                            // Repeats the emptiness check so that url is a non-null String for the
                            // code below.
                            if (url.isNullOrEmpty()) return@decode
                            runCatching {
                                //非http地址需先解密
                                val decodeUrl: String =
                                    if (url.startsWith("http")) url else DesBase64Crypto.DESAndBase64Decrypt(url, DesBase64Crypto.KEY)
                                //已缓存的动画直接播放
                                val entity = cacheSVGAEntityMap[url]?.get()
                                if (entity != null) {
                                    micInfo.visibility = View.VISIBLE
                                    micInfo.setVideoItem(entity, WeakReference<SVGADynamicEntity>(null).get())
                                    micInfo.startAnimation()
                                    return@decode
                                }
                                micInfo.callback = null
                                val completion = WeakReference<SVGAParser.ParseCompletion>(object : SVGAParser.ParseCompletion {
                                    override fun onComplete(videoItem: SVGAVideoEntity) {
                                        micInfo.visibility = View.VISIBLE
                                        cacheSVGAEntityMap[decodeUrl] = WeakReference(videoItem)
                                        micInfo.setVideoItem(cacheSVGAEntityMap[decodeUrl]?.get(), null)
                                        micInfo.startAnimation()
                                    }

                                    override fun onError() {
                                        micInfo.visibility = View.INVISIBLE
                                        o_2.k("SvgaUtils", "onError")
                                        micInfo.clearAll()
                                    }
                                })
                                SVGAParser.shareParser().decodeFromURL(URL(decodeUrl), completion.get())
                            }.onFailure {
                                micInfo.visibility = View.INVISIBLE
                                o_2.k("SvgaUtils", "onError")
                                micInfo.clearAll()
                            }
                        }
                    } else {
                        // Without a custom address, a bundled asset is decoded: gender 2 gets
                        // girl_mic.svga, and any other value gets man_mic.svga.
                        val fileName =
                            if (chatRoomMember.gender == 2) "girl_mic.svga" else "man_mic.svga"
                        micInfo.decodeAssert(fileName)
                    }
                }
            }
        }
        // Hands the payloads to the base class after the specific updates above.
        super.convert(holder, item, payloads)
    }


    /**
     * 初始化基础的麦位信息
     *
     * @param info   info  麦位数据源
     * @param holder holder
     */
    private fun baseSeatInit(info: RoomSeatInfo, holder: BaseViewHolder) {
        // With a member present, the seat shows nick, avatar, headwear and charm; loadUrlAndGone
        // receives the micro-enable drawable alongside the avatar.
        info.chatRoomMember?.let { userInfo ->
            holder.setText(R.id.tv_user_name, userInfo.nick)
            holder.getView<ImageView>(R.id.riv_seat_bg).loadUrlAndGone(userInfo.avatar, R.drawable.ic_item_avroom_microview_micro_enable)
            // Headwear uses headwear_vgg_url with the same decrypt, cache and parse steps as the
            // heart animations; an empty address just hides the view.
            holder.getView<SVGAImageView>(R.id.svg_headwear).let { view ->
                view.visibility = if (!TextUtils.isEmpty(userInfo.headwear_vgg_url)) {
                    run decode@{
                        val url = userInfo.headwear_vgg_url
                        if (url.isNullOrEmpty()) return@decode
                        runCatching {
                            //非http地址需先解密
                            val decodeUrl: String =
                                if (url.startsWith("http")) url else DesBase64Crypto.DESAndBase64Decrypt(url, DesBase64Crypto.KEY)
                            //已缓存的动画直接播放
                            val entity = cacheSVGAEntityMap[url]?.get()
                            if (entity != null) {
                                view.visibility = View.VISIBLE
                                view.setVideoItem(entity, WeakReference<SVGADynamicEntity>(null).get())
                                view.startAnimation()
                                return@decode
                            }
                            view.callback = null
                            val completion = WeakReference<SVGAParser.ParseCompletion>(object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    view.visibility = View.VISIBLE
                                    cacheSVGAEntityMap[decodeUrl] = WeakReference(videoItem)
                                    view.setVideoItem(cacheSVGAEntityMap[decodeUrl]?.get(), null)
                                    view.startAnimation()
                                }

                                override fun onError() {
                                    view.visibility = View.INVISIBLE
                                    o_2.k("SvgaUtils", "onError")
                                    view.clearAll()
                                }
                            })
                            SVGAParser.shareParser().decodeFromURL(URL(decodeUrl), completion.get())
                        }.onFailure {
                            view.visibility = View.INVISIBLE
                            o_2.k("SvgaUtils", "onError")
                            view.clearAll()
                        }
                    }
                    view.visibility
                } else View.INVISIBLE
            }
            //初始化魅力值
            holder.charmInit(info)
        } ?: kotlin.run {
            // For an empty seat, the avatar is gone, charm and headwear are hidden, and the
            // headwear and sound-wave animations are stopped. The name becomes avroom_index
            // formatted with the layout position, e.g. slot 3 formats the string with 3.
            holder.setGone(R.id.riv_seat_bg, true)
            listOf(
                R.id.tv_charm_num,
                R.id.svg_headwear
            ).forEach { holder.setVisible(it, false) }
            holder.getView<SVGAImageView>(R.id.svg_headwear).clearAnimation()
            holder.getView<SVGAImageView>(R.id.iv_svg_sound_wave).clear()
            holder.setText(
                R.id.tv_user_name,
                context.getString(R.string.avroom_index, holder.layoutPosition)
            )
        }
        // Slot 0 goes to bossInit, which can fall back to the room owner's data, and all other
        // slots go to normalInit. Both run whether or not the seat has a member.
        if (holder.layoutPosition == 0) {
            bossInit(info, holder)
        } else {
            normalInit(
                info,
                holder
            )
        }

    }

    /**
     * 基础麦位上的装饰物
     */
    private fun baseSeatStatus(
        holder: BaseViewHolder,
        up: Boolean = true,
        lock: Boolean = false,
        mute: Boolean = false
    ) {
        // The default arguments describe an open seat: status icon shown, and lock bubble and mute
        // icon hidden.
        holder.setVisible(R.id.iv_seat_status, up)
        holder.setVisible(R.id.iv_bubble, lock)
        holder.setVisible(R.id.iv_seat_mute, mute)
    }


    private fun bossInit(seatInfo: RoomSeatInfo, holder: BaseViewHolder) {
        // Makes the avatar visible again, undoing the GONE that baseSeatInit sets for an empty
        // slot, so slot 0 always shows an image. The status icons use the open-seat defaults
        // regardless of mic lock or mute.
        holder.setVisible(R.id.riv_seat_bg, true)
        //1 设置麦上的状态图标(上麦)
        baseSeatStatus(holder)
        //2 设置mic底图
        holder.setGone(R.id.iv_seat_bg, seatInfo.chatRoomMember != null)

        //3 设置房主有关的属性
        if (seatInfo.chatRoomMember == null) {
            // An empty boss seat hides the charm count here, since baseSeatInit does not call
            // charmInit for it.
            holder.getView<TextView>(R.id.tv_charm_num).visibility = View.INVISIBLE
        }
        val avatar = seatInfo.chatRoomMember?.avatar
        val nick = seatInfo.chatRoomMember?.nick
        // Without a member avatar, the owner is looked up by roomInfo.uid, or by 0 if roomInfo is
        // missing. The cached user is tried first; otherwise a request is made, and its success
        // fills in the name and avatar later.
        if (TextUtils.isEmpty(avatar)) {
            val iUserCore = CoreManager.getCore(IUserCore::class.java)
            val room = AvRoomDataManager.get()?.roomInfo
            //使用房主账号去user表查询用户信息
            val uid = room?.uid ?: 0L
            val userInfo = iUserCore.getCacheUserInfoByUid(uid)
            if (userInfo != null) {
                bossData(holder, userInfo.avatar, userInfo.nick)
            } else {
                iUserCore.requestUserInfo(uid, object : ResultCallback<UserInfo> {
                    override fun onSuccess(message: String?, response: UserInfo?) {
                        response?.let {
                            bossData(holder, response.avatar, response.nick)
                        }
                    }

                    // A failed request leaves the name and avatar as they were.
                    override fun onFailure(code: Int, msg: String?) {

                    }
                })
            }
        } else {
            bossData(holder, avatar, nick)
        }
    }

    /**
     * boss数据填充
     */
    private fun bossData(holder: BaseViewHolder, avatar: String?, nick: String?) {
        // Overwrites the name set by baseSeatInit, so an empty slot 0 shows the owner's nick
        // instead of the indexed placeholder.
        holder.setText(R.id.tv_user_name, nick)
        holder.getView<ImageView>(R.id.riv_seat_bg).loadUrl(avatar)
    }

    /**
     * 魅力值初始化
     */
    @SuppressLint("SetTextI18n")
    private fun BaseViewHolder.charmInit(seatInfo: RoomSeatInfo?) {
        // A null seat leaves the charm view untouched.
        if (null != seatInfo) {
            //设置魅力值
            setVisible(R.id.tv_charm_num, seatInfo.isOpenCharm)
            // Visibility follows isOpenCharm, and the text is charmValue as a plain number, e.g.
            // 1250 shows as 1250.
            val charmNumView = getView<TextView>(R.id.tv_charm_num)
            charmNumView.text = seatInfo.charmValue.toString()
            //设置男士性别图标
            charmNumView.setCompoundDrawablesWithIntrinsicBounds(
                if (seatInfo.chatRoomMember == null || seatInfo.chatRoomMember!!.gender != 1) {
                    // Only gender 1 gets the male icon; an empty seat or any other gender value
                    // gets the female icon.
                    R.drawable.wml_female_icon
                } else {
                    R.drawable.wml_male_icon
                }, 0, 0, 0
            )
        }
    }

    private fun normalInit(seatInfo: RoomSeatInfo, holder: BaseViewHolder) {
        // Non-boss seats never show the seat background image.
        holder.getView<View>(R.id.iv_seat_bg).visibility = View.GONE
        //1 拿到模型数据根据模型数据设置麦位的状态展示
        seatInfo.roomMicInfo?.apply {
            // A locked seat hides the status icon and shows the bubble, and the mute icon follows
            // isMicMute. Example: isMicLock true and isMicMute false give status hidden, bubble
            // shown and mute hidden. Missing mic info uses the open-seat defaults. The sound wave
            // below is shown only while the mute icon is hidden.
            baseSeatStatus(holder, !isMicLock, isMicLock, isMicMute)
        } ?: baseSeatStatus(holder)
        //正常麦上可以说话,不判断boss位
        holder.setVisible(
            R.id.iv_svg_sound_wave,
            holder.getView<View>(R.id.iv_seat_mute).visibility != View.VISIBLE
        )
    }

}
