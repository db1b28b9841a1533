// Stand-in for jzxiang pickerview's OnDateSetListener (library not served).
package com.jzxiang.pickerview.listener

import com.jzxiang.pickerview.TimePickerDialog

interface OnDateSetListener {
    fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long)
}
