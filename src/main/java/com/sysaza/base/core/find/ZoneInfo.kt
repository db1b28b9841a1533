/*
 * Holds one moment post as a mutable, serializable bean: its content, counters, pictures, author
 * profile and badge data. Every property starts as null, zero or false, so an instance exists
 * before any field is filled. The nested bean and list types ride along when the object is
 * serialized.
 */
package com.sysaza.base.core.find

import androidx.annotation.Keep
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.core.user.bean.RoomUserinInfo
import java.io.Serializable

@Keep
class ZoneInfo : Serializable {
    var id: String? = null
    var uid: String? = null
    var content: String? = null
    var newContent: String? = null
    var type: Int = 0
    var state: Int = 0
    var createTime: Long = 0
    var isTop: Int = 0
    var topicId: String? = null
    var likes: Int = 0
    var comments: Int = 0
    var likeFlag: Boolean = false
    var momentsPics: List<MomentsPicInfo>? = null
    var nick: String? = null

    var showTimeText: String? = null
    var avatar: String? = null
    var gender: Int = 0
    var location: String? = null
    var levelIcon: String? = null
    var topicTitle: String? = null
    var privacyType: Int = 0
    var shareNum: Int = 0

    var experLevelPic: String? = null
    var customMedalName: String? = null
    var customMedalPicUrl: String? = null
    var charmLevelPic: String? = null
    var fansFlag: Boolean = false
    var roomFansUser: FansMedal? = null
    var soloFansUser: FansMedal? = null
    var tape: String? = null
    var tapeDuration: String? = null
    var topic: HotTopicInfo? = null
    var certTagList: List<CertTagList>? = null //认证标签

    var roomUserinDTO: RoomUserinInfo? = null
    var erbanNo: Int = 0
    /**
     * For a Boolean property named isX, Kotlin generates the getter isPrettyErbanNo and the setter
     * setPrettyErbanNo.
     */
    var isPrettyErbanNo: Boolean = false
    var vipUser: VipUser? = null
}
