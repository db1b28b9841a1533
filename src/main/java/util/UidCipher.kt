package util

/** The uid form kept inside an @-mention tag: the uid itself, unchanged both ways. */
object UidCipher {
    @JvmStatic
    fun encode(uid: String?): String? = uid

    @JvmStatic
    fun decode(code: String?): String? = code
}
