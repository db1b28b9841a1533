package com.sysaza.base.core.msg

import java.io.Serializable

/** One page of the users I have blocked. */
class BlackListInfo : Serializable {
    var list: List<ListBean>? = null

    class ListBean : Serializable {
        var blacklistUid: Long = 0
        var nick: String? = null
        var avatar: String? = null
    }
}
