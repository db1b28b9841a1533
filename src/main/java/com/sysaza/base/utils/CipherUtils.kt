package com.sysaza.base.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * DES + Base64 for the values the app sends (the login password). The server's hidden resource
 * URLs are not decoded here: decrypt returns its input unchanged (there is no decoder in this
 * build), and the stand-in server sends plain URLs, which the callers pass on as they are.
 */
object CipherUtils {
    const val KEY = "des64key"
    const val DES_KEY = KEY
    @JvmField val key = KEY
    @JvmField val desKey = KEY

    @JvmStatic
    fun encrypt(data: String?): String {
        if (data == null) return ""
        val secret = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(KEY.toByteArray()))
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }

    /** Returns [data] unchanged: no decoder of hidden values is written (see the class comment). */
    @JvmStatic
    fun decrypt(data: String?): String? = data

    /** Returns [data] unchanged, whatever the key. */
    @JvmStatic
    fun decrypt(data: String, key: String?): String = data

    /** Returns [data] unchanged, whatever the key. */
    @JvmStatic
    fun DESAndBase64Decrypt(data: String, key: String?): String = data
}
