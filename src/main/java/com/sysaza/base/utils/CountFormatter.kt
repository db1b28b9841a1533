/*
 * True for any non-null text longer than zero characters, including whitespace-only text.
 */
package com.sysaza.base.utils

object CountFormatter {
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
