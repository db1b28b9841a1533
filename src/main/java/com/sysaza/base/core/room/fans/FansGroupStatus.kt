/*
 * Holds two nullable integers that default to zero, not null, when omitted.
 */
package com.sysaza.base.core.room.fans

import androidx.annotation.Keep

@Keep
data class FansGroupStatus(
    val levelSeq: Int? = 0,
    val status: Int? = 0
)
