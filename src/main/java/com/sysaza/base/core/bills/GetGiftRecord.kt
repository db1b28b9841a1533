/*
 * Wraps gift records as a list of nullable maps keyed by Long.
 */
package com.sysaza.base.core.bills

import com.sysaza.base.core.gift.GiftRecordInfo

data class GetGiftRecord(
    val records: List<Map<Long, List<GiftRecordInfo>>?>?
)
