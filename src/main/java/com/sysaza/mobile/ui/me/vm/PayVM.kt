/*
 * Loads pay-screen data from peachService and starts a Google Play purchase. chargeList,
 * sendCoinSwitch and wallet share one pattern: a flow calls the service on Dispatchers.IO, emits
 * Result.success(data) when the code equals ServiceResult.SUCCESS, otherwise throws
 * BusinessException, then passes through catchNet and is collected into a LiveData. googlePay
 * instead creates an order and hands its record id to GooglePayManager. No call depends on another
 * being made first.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bean.pay.ChargeBean
import com.sysaza.base.core.bean.pay.WalletInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.core.wallet.OrderIdBean
import com.sysaza.base.core.wallet.SendCoinBtnSwitch
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.me.pay.GooglePayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class PayVM : BaseViewModel() {
    //气泡
    val sendCoinData = MutableLiveData<Result<SendCoinBtnSwitch?>>()
    //充值列表
    val chargeListData = MutableLiveData<Result<List<ChargeBean>?>>()
    //钱包信息
    val walletData = MutableLiveData<Result<WalletInfo?>>()
    //google play product id
    var chargeProdId: String = ""

    fun chargeList(param: String) {
        // The flow is collected inside viewModelScope, so each LiveData value is set on that
        // scope's dispatcher, Main by default, while flowOn moves only the service call upstream
        // to IO.
        viewModelScope.launch {
            flow {
                val response: ServiceResult<List<ChargeBean>> = peachService.chargeList(param)
                if (response.code == ServiceResult.SUCCESS) {
                    emit(Result.success(response.data))
                } else {
                    // The error text is errmsg unless it is null or empty, in which case the
                    // service's message is used instead.
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { chargeListData.value = it }
        }
    }

    /**
     * 充值
     */
    fun googlePay(act: GooglePayActivity, id: String) {
        // The id is stored before the order request starts, so chargeProdId holds the latest
        // requested product even if order creation fails.
        chargeProdId = id
        // Unlike the other loaders, this flow is started with launchIn rather than a wrapping
        // launch, and its result goes to GooglePayManager rather than to a LiveData.
        flow {
            val response: ServiceResult<OrderIdBean> = peachService.createOrder(id)
            // The order is emitted bare, without a Result wrapper.
            if (response.code == ServiceResult.SUCCESS) emit(response.data)
            else {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
        }
            .flowOn(Dispatchers.IO)
            .onEachAndCatch { GooglePayManager.queryDetail(act, id, it?.recordId.toString()) }
            .launchIn(viewModelScope)
    }

    //发币泡泡开关
    fun sendCoinSwitch() {
        // Same request pattern as chargeList, with the result posted to sendCoinData.
        viewModelScope.launch {
            flow {
                val response: ServiceResult<SendCoinBtnSwitch> = peachService.sendCoinSwitch()
                if (response.code == ServiceResult.SUCCESS) {
                    emit(Result.success(response.data))
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { sendCoinData.value = it }
        }
    }

    //查询钱包
    fun wallet() {
        // Same request pattern as chargeList, with the result posted to walletData.
        viewModelScope.launch {
            flow {
                val response: ServiceResult<WalletInfo> = peachService.wallet()
                if (response.code == ServiceResult.SUCCESS) {
                    emit(Result.success(response.data))
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { walletData.value = it }
        }
    }
}
