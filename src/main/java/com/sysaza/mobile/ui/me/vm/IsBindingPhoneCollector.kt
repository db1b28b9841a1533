/*
 * Writes each collected value unchanged into SettingVM's phone binding LiveData.
 */
package com.sysaza.mobile.ui.me.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

internal class IsBindingPhoneCollector<T>(private val vm: SettingVM) : FlowCollector<T>{
    /**
     * setValue must run on the main thread.
     */
    override suspend fun emit(value: T) {
        (vm.isBindPhoneLiveData as MutableLiveData<T>).value = value
    }
}
