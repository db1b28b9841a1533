/*
 * Pairs a mutable integer type with an optional, reassignable MusicInfo.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.player.bean.MusicInfo

data class RoomMusicEvent(var type: Int, var music: MusicInfo?)
