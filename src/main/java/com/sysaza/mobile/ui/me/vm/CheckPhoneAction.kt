/*
 * Runs the phone check flow for a roaming code and number, delivering results to
 * CheckPhoneCollector via catchNet.
 */
package com.sysaza.mobile.ui.me.vm

import com.sysaza.base.net.coroutine.catchNet

internal class CheckPhoneAction(
    private val vm: SettingVM,
    private val code: String,
    private val phone: String
) {
    suspend fun run() {
        checkPhoneFlow(code, phone)
            .catchNet()
            .collect(CheckPhoneCollector(vm))
    }
}
