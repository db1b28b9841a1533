// Stand-in for XPopupExt's TimePickerListener (library not served).
package com.lxj.xpopupext.listener

import android.view.View
import java.util.Date

interface TimePickerListener {
    fun onTimeChanged(date: Date?)
    fun onTimeConfirm(date: Date, view: View?)
}
