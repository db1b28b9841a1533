package md5

import java.io.File
import java.security.MessageDigest

object Md5Utils {
    /** The file's MD5 as 32 lower-case hex digits, or null when it can't be read. */
    @JvmStatic
    fun fileMd5(file: File?): String? = runCatching {
        val digest = MessageDigest.getInstance("MD5")
        file!!.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    }.getOrNull()
}
