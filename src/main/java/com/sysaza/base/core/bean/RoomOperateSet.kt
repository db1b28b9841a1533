/*
 * Groups operation logs under one time label; isExpanded is the only mutable field.
 */
package com.sysaza.base.core.bean

import androidx.annotation.Keep

@Keep
data class RoomOperateSet(
    val time:String?=null,
    val logs:List<RoomOperateLogs>?=null,
    var isExpanded: Boolean = false
)
