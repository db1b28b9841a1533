package com.sysaza.base.utils

object PwdDesUtils {
    fun pwdDESAndBase64(psw: String?): String? {
        return try {
            // Any exception is swallowed and gives null, so callers can tell a
            // failure from empty output.
            CipherUtils.encrypt(psw)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


}
