// Stand-in for jzxiang pickerview's TimePickerDialog (library not served): a date dialog whose pick
// is reported in milliseconds to the OnDateSetListener.
package com.jzxiang.pickerview

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import java.util.Calendar

class TimePickerDialog : DialogFragment() {
    private var type = Type.YEAR_MONTH_DAY
    private var title: String? = null
    private var themeColor = 0
    private var callBack: OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val now = Calendar.getInstance()
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = Calendar.getInstance().apply { clear(); set(year, month, day) }
            callBack?.onDateSet(this, picked.timeInMillis)
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).apply {
            title?.let { setTitle(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? DatePickerDialog ?: return
        if (themeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(themeColor)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(themeColor)
        }
    }

    class Builder {
        private var type = Type.YEAR_MONTH_DAY
        private var title: String? = null
        private var themeColor = 0
        private var callBack: OnDateSetListener? = null

        fun setType(type: Type) = apply { this.type = type }
        fun setTitleStringId(title: String) = apply { this.title = title }
        /**
         * Ignored in this stub; the library's picker colours its toolbar text with it.
         */
        fun setToolBarTextColor(color: Int) = apply { }
        fun setThemeColor(color: Int) = apply { themeColor = color }
        /**
         * Ignored in this stub; the library's picker uses it for the wheel items that are not
         * selected.
         */
        fun setWheelItemTextNormalColor(color: Int) = apply { }
        fun setCallBack(listener: OnDateSetListener?) = apply { callBack = listener }

        /** A new dialog each time, so it can be shown again. */
        fun build(): TimePickerDialog = TimePickerDialog().also {
            it.type = type
            it.title = title
            it.themeColor = themeColor
            it.callBack = callBack
        }
    }
}
