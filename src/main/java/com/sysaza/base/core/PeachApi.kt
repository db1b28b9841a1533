package com.sysaza.base.core

import com.sysaza.base.net.coroutine.PeachNet

/**
 * 有需要请求的 可封装在这里
 */
val peachService = PeachNet.getService(PeachApi::class.java)
