package com.sysaza.base.core.user.bean

import java.io.Serializable

/**
 * 挚友送礼检查的结果；成功即可送礼，内容无人读取
 */
class BosomFriendMsg : Serializable
