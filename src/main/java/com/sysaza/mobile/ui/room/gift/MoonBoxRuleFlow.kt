/*
 * Fetches the box rule for the fragment's current gift through peachService and emits it. It
 * throws a BusinessException with the server code when the call fails.
 */
package com.sysaza.mobile.ui.room.gift

import android.text.TextUtils
import com.sysaza.base.core.gift.GiftBoxRuleInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<GiftBoxRuleInfo?>.emitMoonBoxRule(fragment: GiftDiaFragment) {
    // With no current gift selected, a null type is sent.
    val result = peachService.moonBoxRule(fragment.mCurrentGift?.moonBoxType)
    if (result.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            result.code,
            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
        )
    }
    emit(result.data)
}
