/*
 * Runs the union-id binding query upstream on IO and delivers results to SettingVM's LiveData in
 * the caller's coroutine context.
 */
package com.sysaza.mobile.ui.me.vm

import com.sysaza.base.net.coroutine.catchNet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun SettingVM.isBindWeChatByUnion(unionId: String) {
    IsBindWeChatByUnionApiCall(unionId)
        .flowOn(Dispatchers.IO) //设置了线程
        .catchNet()
        .collect(IsBindWeChatByUnionCollector(this))
}
