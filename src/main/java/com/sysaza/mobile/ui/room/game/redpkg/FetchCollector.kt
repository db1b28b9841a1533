package com.sysaza.mobile.ui.room.game.redpkg

import androidx.fragment.app.Fragment
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.view.dialogmanager.DialogManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects one request's Result for a red packet screen: closes the progress [dialog] first, then
 * hands the data to [onSuccess] or the server's code and message to [onError] (which toasts it).
 */
abstract class FetchCollector<T>(
    private val fragment: Fragment,
    private val dialog: DialogManager? = null,
) : FlowCollector<Result<T?>> {

    open suspend fun onSuccess(data: T?) {}

    open suspend fun onError(code: Int?, errMessage: String?, errType: Int) {
        if (fragment.isAdded) ToastUtil2.showText(errMessage)
    }

    override suspend fun emit(value: Result<T?>) {
        dialog?.dismissDialog()
        value.onSuccess { onSuccess(it) }
        value.exceptionOrNull()?.let { e ->
            onError((e as? BusinessException)?.code, e.message, 0)
        }
    }
}
