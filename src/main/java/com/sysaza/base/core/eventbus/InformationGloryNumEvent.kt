package com.sysaza.base.core.eventbus

/**
 * 荣誉墙  获得总数
 */
data class InformationGloryNumEvent(
    var have: Int, // 已拥有
    var total: Int   // 总数
)
