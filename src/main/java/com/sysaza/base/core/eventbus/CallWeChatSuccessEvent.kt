/*
 * Holds three optional strings, each defaulting to null, so a caller may leave out any of them
 * when constructing it.
 */
package com.sysaza.base.core.eventbus

class CallWeChatSuccessEvent(
    val openid: String? = null,
    val unionid: String? = null,
    val accessToken: String? = null
)
