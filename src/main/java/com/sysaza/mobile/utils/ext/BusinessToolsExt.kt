/*
 * Small helpers that format floats, read the logged-in ticket and uid from AuthCoreImplKt, compare
 * a uid with the current one, and shorten long strings with a "..." suffix.
 */
package com.sysaza.mobile.utils.ext

import android.text.TextUtils
import com.sysaza.base.core.auth.AuthCoreImplKt
import java.util.Locale

/**
 * 整数值按 [format] 格式化，非整数值直接转为字符串 eg:(1.0f -> 1.0)(1.5f -> 1.5)
 */
fun Float.floatSaveWithoutZero(format: String = "%.1f"): String {
    // A remainder of 0.0 means a whole value, so 2.0f goes through format and becomes "2.0" with
    // the default "%.1f", while 1.5f goes to toString.
    return if (this % 1.0 == 0.0) {
        String.format(Locale.getDefault(), format, this)
    } else "$this"
}

/**
 * 获取当前登录的ticket
 */
fun currentTicket(): String? {
    return AuthCoreImplKt.getTicket()
}

/**
 * 获取当前登录的uid
 */
fun currentUid(): Long = AuthCoreImplKt.getCurrentUid()

/**
 * 是不自己
 * @param uid [uid]用户id
 */
fun isMySelfByUid(uid: Long) = uid == currentUid()

fun String?.takeWithDot(num: Int, empty:String = ""):String? {
    // A null or empty string returns [empty]. For example, "abcdef" with num 3 becomes "abc...",
    // and a string whose length equals num is returned whole.
    return if (this.isNullOrEmpty()) empty
    else if (TextUtils.isEmpty(this) == false && this.length > num) {
        "${this.take(num)}..."
    } else this
}
