/*
 * Shows a confirmation toast only after adding to the blacklist; a removal shows nothing.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R

fun addBlackListToast(add: Boolean){
    if (add){
        ToastUtil2.show(R.string.ck044)
    }
}
