package com.sysaza.base.net.bean

/**
 * 业务异常：服务端返回的错误码及信息
 */
class BusinessException(val code: Int, override val message: String?) : Exception(message)
