package com.sysaza.base.core.eventbus

/**
 * Unlike DynamicRefreshItemEvent, type may also be 4. This is not a data class, so equality is by
 * identity.
 */
class DynamicRefreshItemStatusEvent(
    var actType: Int,
    var type: Int,   // 0已关注  1推荐  2同城 3话题 4动态详情
    var position: Int,
    var like: Boolean,
    var likeCount: Int
)
