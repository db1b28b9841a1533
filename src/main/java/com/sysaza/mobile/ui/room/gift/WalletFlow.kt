/*
 * Cold flow that fetches wallet info once per collection, emits the possibly null data on success,
 * and otherwise throws.
 */
package com.sysaza.mobile.ui.room.gift

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.core.bean.pay.WalletInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult

import kotlinx.coroutines.flow.flow

internal fun walletFlow() = flow<WalletInfo?> {
    val send = peachService.wallet()
    if (send.code == ServiceResult.SUCCESS) {
        emit(send.data)
    } else {
        // The error text is errmsg, or message when errmsg is null or empty.
        throw BusinessException(send.code, if (TextUtils.isEmpty(send.errmsg)) send.message else send.errmsg)
    }
}
