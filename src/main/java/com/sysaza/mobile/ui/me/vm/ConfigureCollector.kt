/*
 * Writes each value collected from a flow into SettingVM's configure LiveData.
 */
package com.sysaza.mobile.ui.me.vm

import androidx.lifecycle.MutableLiveData
import com.sysaza.base.core.bean.SettingConfig
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigureCollector<T>(private val vm: SettingVM) : FlowCollector<T>{
    /**
     * setValue must run on the main thread, so collection has to happen there.
     */
    override suspend fun emit(value: T) {
        (vm.configureLiveData as MutableLiveData).value = value as Result<SettingConfig>
    }
}
