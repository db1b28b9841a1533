package com.sysaza.base.core.eventbus

/**
 * How key is read depends on type. Two searches with equal type and key compare equal.
 */
data class PlayMusicSearchEvent(
    val type: Int,  // 0 50首  1 musicInfo
    val key: String // 搜索内容 / 音乐id
)
