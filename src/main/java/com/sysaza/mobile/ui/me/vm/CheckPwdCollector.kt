/*
 * Stores each received value in the view model's checkPwdLiveData through a cast to
 * MutableLiveData.
 */
package com.sysaza.mobile.ui.me.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

internal class CheckPwdCollector(private val vm: SettingVM) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (vm.checkPwdLiveData as MutableLiveData<Any?>).value = value
    }
}
