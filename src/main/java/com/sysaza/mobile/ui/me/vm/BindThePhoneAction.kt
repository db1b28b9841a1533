/*
 * Runs the phone-binding flow for a SettingVM, passing it through catchNet and handing its values
 * to a BindThePhoneCollector.
 */
package com.sysaza.mobile.ui.me.vm

import com.sysaza.base.net.coroutine.catchNet

internal class BindThePhoneAction(
    private val vm: SettingVM,
    private val phone: String,
    private val smsCode: String,
    private val globalCode: String
) {
    suspend fun run() {
        bindThePhoneFlow(phone, smsCode, globalCode)
            .catchNet()
            .collect(BindThePhoneCollector(vm))
    }
}
