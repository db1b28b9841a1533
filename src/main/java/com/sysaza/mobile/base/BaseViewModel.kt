/*
 * Base ViewModel with toast helpers for a string resource id or plain text.
 */
package com.sysaza.mobile.base

import androidx.lifecycle.ViewModel
import com.sysaza.base.utils.ToastUtil2

open class BaseViewModel : ViewModel() {

    fun toast(textId: Int) {
        ToastUtil2.showRes(textId)
    }

    fun toast(text: String) {
        ToastUtil2.showText(text)
    }
}
