/*
 * Writes each emitted phone-binding result into the view model's bindThePhoneLiveData.
 */
package com.sysaza.mobile.ui.me.vm

import kotlinx.coroutines.flow.FlowCollector

internal class BindThePhoneCollector(
    private val vm: SettingVM
) : FlowCollector<Result<Any?>> {
    override suspend fun emit(value: Result<Any?>) {
        vm.bindThePhoneLiveData.value = value
    }
}
