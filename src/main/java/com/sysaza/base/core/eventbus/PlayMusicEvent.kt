/*
 * Data class wrapping one non-null MusicInfo; its equality uses the equals of MusicInfo.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.player.bean.MusicInfo

data class PlayMusicEvent(val item: MusicInfo)
