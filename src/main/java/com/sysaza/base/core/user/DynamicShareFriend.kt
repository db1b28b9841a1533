/*
 * Mutable holder of a friend's id, name and avatar, each nullable.
 */
package com.sysaza.base.core.user

data class DynamicShareFriend(
    /**
     * id
     */
    var id: Long? = null,

    /**
     * 用户名
     */
    var name: String? = null,

    /**
     * 头像
     */
    var avatar: String? = null
)
