/*
 * Event carrying a status code and, optionally, the affected music item.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.player.bean.MusicInfo

data class MusicPlayItemEvent(
    var status: Int,
    var music: MusicInfo? = null
)
