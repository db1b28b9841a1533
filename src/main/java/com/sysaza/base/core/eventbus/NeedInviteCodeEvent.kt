package com.sysaza.base.core.eventbus

/**
 * 需要邀请码
 * @property msg String
 * @property loginType Int  // 登录类型
 */
class NeedInviteCodeEvent(val msg: String, val loginType: Int)
