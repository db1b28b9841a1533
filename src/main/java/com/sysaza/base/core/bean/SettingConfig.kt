/*
 * Settings holding two read-only service ID strings and a reassignable, nullable list of timer
 * configurations.
 */
package com.sysaza.base.core.bean

import com.sysaza.base.core.room.bean.TimeConifBean

data class SettingConfig(
    val weChatCustomServiceID: String?,
    val weChatOpenServiceID: String?,
    var timerConf: List<TimeConifBean>?,
)
