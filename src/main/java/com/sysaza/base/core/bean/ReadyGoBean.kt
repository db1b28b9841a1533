/*
 * Serializable holder of two integer codes that default to zero, and an optional topic that
 * defaults to null.
 */
package com.sysaza.base.core.bean

import com.sysaza.base.core.find.HotTopicInfo
import java.io.Serializable

class ReadyGoBean :Serializable {
    var type :Int = 0
    var dynamicType : Int = 0
    var topic : HotTopicInfo? = null
}
