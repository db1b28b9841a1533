// Stand-in for the app's native library (JniUtils): no native code, no cipher; getDk gives a fixed key and a / b hand their text on unchanged.
package com.yuanqihudong.ndk

import android.content.Context

object JniUtils {

    @JvmStatic
    fun getDk(context: Context?, isDebug: Boolean): String = "stand-in-key"

    /** Response side: returns its input as it is. */
    @JvmStatic
    fun a(context: Context?, data: String?): String? = data

    /** Request side: returns its input as it is. */
    @JvmStatic
    fun b(context: Context?, data: String?): String? = data
}
