package com.sysaza.base.core.room

import java.io.Serializable

/** The quick replies offered in the room's input box. */
class QuickReplyInfo : Serializable {
    var recommendWorlds: MutableList<QuickReplyBean>? = null

    class QuickReplyBean : Serializable {
        var id: Long = 0
        var text: String? = null
    }
}
