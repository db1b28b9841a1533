/*
 * Immutable record of nullable strings and integer fields, each defaulting to null or zero.
 */
package com.sysaza.base.core.room.fans

import androidx.annotation.Keep

@Keep
data class FansGroupLevel(
    val content: String? = null,
    val id: Int = 0,
    val level: Int = 0,
    val name: String? = null,
    val picUrl1: String? = null,
    val picUrl2: String? = null,
    val status: Int = 0
)
