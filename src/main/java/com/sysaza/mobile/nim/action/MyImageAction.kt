/*
 * Adds an input-panel action that opens a single-image gallery picker and sends the chosen picture
 * as an image message into the current session. Before sending, it runs a server check on the IO
 * dispatcher, and the message is sent only when that check succeeds; the work is tied to the
 * activity's lifecycle scope.
 */
package com.sysaza.mobile.nim.action

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.basic.PictureSelector
import com.netease.nim.uikit.session.actions.BaseAction
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.singleGalleryCfg
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class MyImageAction : BaseAction(R.drawable.nim_album_icon, R.string.input_panel_photo) {

    override fun onClick() {
        PictureSelector.create(activity)
            .singleGalleryCfg({
                if (it.isNotEmpty()) {
                    // Uses only the first selected item, preferring its sandbox path and falling
                    // back to the real path when the sandbox path is null or empty.
                    val file = File((if (TextUtils.isEmpty(it[0]?.sandboxPath)) it[0]?.realPath else it[0]?.sandboxPath)
                        .toString())
                    val message: IMMessage = MessageBuilder.createImageMessage(account, sessionType, file, file.name)
                    flow {
                        val res = peachService.checkUserOperation(HashMap())
                        if (res.code == ServiceResult.SUCCESS) {
                            emit(res.data)
                        } else {
                            // A non-success code throws before anything is emitted, so the send
                            // below never runs; errmsg is preferred over message when it is
                            // non-empty.
                            throw BusinessException(res.code, if (!res.errmsg.isNullOrEmpty()) res.errmsg else res.message)
                        }
                    }.flowOn(Dispatchers.IO)
                        .onEachAndCatch {
                            sendMessage(message)
                        }.launchIn(activity.lifecycleScope)
                }
            })

    }
}
