package com.sysaza.base.utils

object UriUtils {
    /** The room owner's uid a banner link points at ("...?uid=123" or a plain number); 0 if none. */
    @JvmStatic
    fun parseRoomUid(uri: String?): Long = AmountParser.parseUserId(uri)
}
