/*
 * Shows the report_success string as a toast through ToastUtil2.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R

suspend fun showReportToast() {
    ToastUtil2.show(R.string.report_success)
}
