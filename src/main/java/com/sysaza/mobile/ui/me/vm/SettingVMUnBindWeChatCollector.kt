/*
 * A flow collector that hands each emitted Result straight to the SettingVM's
 * unBindWeChatLiveData.
 */
package com.sysaza.mobile.ui.me.vm

internal class SettingVMUnBindWeChatCollector(private val vm: SettingVM) :
    kotlinx.coroutines.flow.FlowCollector<kotlin.Result<kotlin.Any?>> {
    override suspend fun emit(value: kotlin.Result<kotlin.Any?>) {
        vm.unBindWeChatLiveData.value = value
    }
}
