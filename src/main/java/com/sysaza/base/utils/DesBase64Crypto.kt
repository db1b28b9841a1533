package com.sysaza.base.utils

/** The login code's name for [CipherUtils]. */
object DesBase64Crypto {
    @JvmStatic
    fun encrypt(data: String?): String = CipherUtils.encrypt(data)
}
