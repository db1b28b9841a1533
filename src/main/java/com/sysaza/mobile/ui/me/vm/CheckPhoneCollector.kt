/*
 * Stores each received value in checkPhoneLiveData; flowOn only moves upstream work, so this runs
 * in the collector's context.
 */
package com.sysaza.mobile.ui.me.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

internal class CheckPhoneCollector(private val vm: SettingVM) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (vm.checkPhoneLiveData as MutableLiveData<Any?>).value = value
    }
}
