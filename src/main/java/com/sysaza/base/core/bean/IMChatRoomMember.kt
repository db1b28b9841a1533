/*
 * Holds one chat room member's profile, decoration resources, level badges, role flags and
 * presence data as a mutable, Serializable data class, with a default of zero, false or null for
 * every field. Gson reads each flag field marked with @JsonAdapter through BooleanTypeAdapter
 * instead of its own boolean handling. toJson copies only the identity and badge fields into a
 * JsonWrapper. The account accessors let callers read and write the numeric id as text, and
 * memberList can nest further members of the same type.
 */
package com.sysaza.base.core.bean

import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.core.user.bean.TaillightBean
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.utils.AccountUtils
import com.sysaza.base.utils.JsonWrapper

import com.google.gson.annotations.JsonAdapter

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor property,
 * including the lists, nested members and vipUser. Two instances therefore compare equal only when
 * all of these match.
 */
data class IMChatRoomMember(
    @JvmField var account: Long = 0,
    @JvmField var erbanNo: Long = 0,
    @JvmField var nick: String? = null,
    @JvmField var avatar: String? = null,
    @JvmField var gender: Int = 0,
    var headwear_vgg_url: String? = null,
    var headwear_pag_url: String? = null,
    var headwear_name: String? = null,
    @JvmField var car_name: String? = null,
    @JvmField var car_url: String? = null,
    @JvmField var car_float_vgg_url: String? = null,
    @JvmField var is_new_user_pic: String? = null,
    var exper_level: Int = 0,
    @JvmField var exper_level_pic: String? = null,
    @JvmField var charm_level: Int = 0,
    @JvmField var charm_level_pic: String? = null,
    @JvmField var video_room_exper_level: Int = 0,
    @JvmField var video_room_exper_level_pic: String? = null,
    @JvmField var sonic_vgg_url: String? = null,
    @JvmField var sonic_pag_url: String? = null,
    @JvmField var car_mp4_url: String? = null,
    @JvmField var car_float_mp4_url: String? = null,
    @JvmField var bubble_url: String? = null,
    @JvmField var bubble_name: String? = null,
    @JvmField var bubble_text_color_code: String? = null,
    @JvmField var bubble_nick_color_code: String? = null,
    @JvmField var create_time: Long = 0,
    @JvmField var age: Int = 0,
    @JvmField var province: String? = null,
    @JvmField var city: String? = null,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var is_online: Boolean = false,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var is_mute: Boolean = false,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var is_creator: Boolean = false,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var is_new_user: Boolean = false,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var is_manager: Boolean = false,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var is_black_list: Boolean = false,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var is_first_charge: Boolean = false,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var is_on_mic: Boolean = false,
    @JvmField var medal_url: String? = null,
    @JvmField var custom_medal_picurl: String? = null,
    @JvmField var custom_medal_name: String? = null,
    @JvmField var room_fans_user: FansMedal? = null,
    @JvmField var solo_fans_user: FansMedal? = null,
    @JvmField var cert_tag_list: MutableList<CertTagList>? = null,
    @JvmField var taillight_list: MutableList<TaillightBean>? = null,
    @JvmField var level_icon: String? = null,
    @JvmField var enter_time: Long = 0,
    @JvmField var online_num: Int = 0,
    @JvmField var timestamp: Long = 0,
    @JvmField var type: MemberType? = null,
    @JsonAdapter(BooleanTypeAdapter::class)
    @JvmField
    var isDefaultInfo: Boolean = false,
    @JvmField var IsModelUser: Int = 0,
    @JvmField var bubbleType: Int = 0,
    @JvmField var form_type: String? = null,
    @JvmField var form_nick: String? = null,
    @JvmField var surprise_box: SurpriseBoxGift? = null,
    @JvmField var voice_gift: VoiceGift? = null,
    @JvmField var vipUser: VipUser? = null,
    @JvmField var memberList: MutableList<IMChatRoomMember>? = null
) : Serializable {

    // Builds a compact payload of nine keys: account and erbanNo as longs, gender as an int, and
    // nick, avatar, the two level pictures, level_icon and is_new_user_pic as strings. Flags,
    // decorations, lists and nested objects are not written.
    fun toJson(): JsonWrapper {
        val json =  JsonWrapper()
        json.putLong("account", account);
        json.putLong("erbanNo", erbanNo);
        json.putString("nick", nick)
        json.putString("avatar", avatar)
        json.putInt("gender", gender)
        json.putString("exper_level_pic", exper_level_pic)
        json.putString("charm_level_pic", charm_level_pic)
        json.putString("level_icon", level_icon)
        json.putString("is_new_user_pic", is_new_user_pic)
        return json
    }

    // Returns the numeric id as decimal text: an id of 10086 becomes "10086", and the default 0
    // becomes "0".
    fun getAccount(): String {
        return account.toString()
    }

    // Parses the text through AccountUtils.toLong, which decides what null or non-numeric input
    // turns into. The Long overload below stores its value as given.
    fun setAccount(account: String?) {
        this.account = AccountUtils.toLong(account)
    }

    fun setAccount(account: Long) {
        this.account = account
    }

    // The flag setters assign the public @JvmField properties directly and do no other work, so
    // calling one is the same as writing the field.
    fun setIs_black_list(is_black_list: Boolean) {
        this.is_black_list = is_black_list
    }

    fun setIs_first_charge(is_first_charge: Boolean) {
        this.is_first_charge = is_first_charge
    }

    fun setIs_manager(is_manager: Boolean) {
        this.is_manager = is_manager
    }

    fun setIs_mute(is_mute: Boolean) {
        this.is_mute = is_mute
    }

    fun setIs_online(is_online: Boolean) {
        this.is_online = is_online
    }

    // Negative counts are reported as zero.
    fun getOnline_num(): Int {
        // For example, -3 reads as 0 and 12 reads as 12. The stored field keeps the raw value, so
        // code that reads online_num directly still sees the negative number.
        return if (online_num < 0) 0 else online_num
    }

    // Stores any value, negatives included, and leaves the clamping to the getter above.
    fun setOnline_num(online_num: Int) {
        this.online_num = online_num
    }
}
