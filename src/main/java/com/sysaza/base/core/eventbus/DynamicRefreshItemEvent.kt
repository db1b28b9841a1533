package com.sysaza.base.core.eventbus

/**
 * A data class with var fields: changing actType or type changes its hashCode, so don't mutate it
 * while it is a set or map key.
 */
data class DynamicRefreshItemEvent(
    var actType: Int,
    var type: Int   // 0已关注  1推荐  2同城   3话题
)
