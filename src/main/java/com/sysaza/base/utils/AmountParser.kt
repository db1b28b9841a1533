package com.sysaza.base.utils

/** Parsing of typed amounts and ids, and the short display forms of counts and names. */
object AmountParser {
    /** The digits of the text as a Long; blank or unreadable text is 0. */
    @JvmStatic
    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L

    /** A user or room id from a link: the value of a "uid" parameter, else the last number in it; 0 if none. */
    @JvmStatic
    fun parseUserId(link: String?): Long {
        if (link.isNullOrBlank()) return 0L
        Regex("[?&]uid=(\\d+)").find(link)?.let { return it.groupValues[1].toLongOrNull() ?: 0L }
        return Regex("\\d+").findAll(link).lastOrNull()?.value?.toLongOrNull() ?: 0L
    }

    /** Counts of 10000 and more show in units of 10000 with one decimal, e.g. 12000 -> "1.2w". */
    @JvmStatic
    fun format(count: Number?): String {
        val value = count?.toLong() ?: 0L
        return if (value >= 10000) String.format(java.util.Locale.US, "%.1fw", value / 10000f) else value.toString()
    }

    @JvmStatic
    fun formatAmount(count: Number?): String = format(count)

    /** The first [max] characters followed by "...", or the text itself when it is not longer. */
    @JvmStatic
    fun truncate(text: String?, max: Int): String {
        if (text == null) return ""
        return if (text.length > max) text.substring(0, max) + "..." else text
    }

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
