package com.sysaza.base.core.user

/**
 * Masks the words of the server's sensitive-word pattern (/sensitiveWord/regex) in what the user
 * sends: each matched character becomes '*'. Before init, or with an empty pattern, text passes
 * unchanged.
 */
object SensitiveWordCoreImplKt {

    private var regex: Regex? = null

    fun init(pattern: String?) {
        regex = if (pattern.isNullOrEmpty()) null else runCatching { pattern.toRegex() }.getOrNull()
    }

    fun checkAndReplaceSensitiveWord(content: String): String {
        return if (regex?.containsMatchIn(content) == true) replaceSensitiveWord(content) else content
    }

    fun replaceSensitiveWord(content: String): String {
        return regex?.replace(content) { "*".repeat(it.value.length) } ?: content
    }
}
