package com.sysaza.base.core.eventbus

/**
 * Holds the same type codes as the status event, including 4, but carries no like state.
 */
class DynamicRefreshShareItemEvent(
    var actType: Int,
    var type: Int,   // 0已关注  1推荐  2同城   3话题 4动态详情
    var position: Int
)
