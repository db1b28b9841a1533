package util

/**
 * The uid form kept inside an @-mention tag (letters and digits only): a numeric uid is written in
 * base 36 and read back; any other text passes unchanged both ways.
 */
object UidCipher {
    @JvmStatic
    fun encode(uid: String?): String? = uid?.toLongOrNull()?.takeIf { it >= 0 }?.toString(36) ?: uid

    @JvmStatic
    fun decode(code: String?): String? = code?.toLongOrNull(36)?.toString() ?: code
}
