/*
 * Fetches the week star user for the given gift's id through peachService and emits that UserInfo,
 * which may be null.
 */
package com.sysaza.mobile.ui.room.gift

import android.text.TextUtils
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UserInfo?>.emitWeekStarInfo(currentGift: GiftInfo) {
    val result = peachService.getWeekStarInfo(currentGift.giftId)
    // When the code is not success it throws instead, using errmsg unless errmsg is null or empty,
    // then message.
    if (result.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            result.code,
            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
        )
    }
    emit(result.data)
}
