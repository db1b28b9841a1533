/*
 * Runs the WeChat-binding flow with the given tokens, passes it through catchNet, and delivers
 * values to BindWeChatCollector for the SettingVM.
 */
package com.sysaza.mobile.ui.me.vm

import com.sysaza.base.net.coroutine.catchNet

internal class BindWeChatAction(
    private val vm: SettingVM,
    private val accessToken: String,
    private val openId: String,
    private val unionId: String
) {
    suspend fun run() {
        bindWeChatFlow(accessToken, openId, unionId)
            .catchNet()
            .collect(BindWeChatCollector(vm))
    }
}
