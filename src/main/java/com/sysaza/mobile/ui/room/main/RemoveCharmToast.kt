/*
 * Shows the remove_success string as a toast through ToastUtil2.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R

suspend fun showRemoveCharmToast() {
    ToastUtil2.show(R.string.remove_success)
}
