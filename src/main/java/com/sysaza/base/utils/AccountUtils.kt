package com.sysaza.base.utils

object AccountUtils {
    /** An account id given as text; blank or non-numeric text is 0. */
    @JvmStatic
    fun toLong(account: String?): Long = account?.trim()?.toLongOrNull() ?: 0L
}
