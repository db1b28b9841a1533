// Stand-in for XPopupExt's TimePickerPopup (library not served): a bottom popup with year/month/day
// (and hour) wheels inside a date range, and a confirm button that reports the picked date.
package com.lxj.xpopupext.popup

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopupext.listener.TimePickerListener
import java.util.Calendar

class TimePickerPopup(context: Context) : BottomPopupView(context) {
    /**
     * Only two modes exist in this stub, while XPopupExt's TimePickerPopup also offers others,
     * such as year-month and ones with minutes and seconds.
     */
    enum class Mode(internal vararg val fields: Int) {
        YMD(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH),
        YMDH(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY)
    }

    private var mode = Mode.YMD
    private var listener: TimePickerListener? = null
    private val date: Calendar = Calendar.getInstance()
    private var start: Calendar = Calendar.getInstance().apply { set(1900, 0, 1, 0, 0, 0) }
    private var end: Calendar = Calendar.getInstance().apply { set(2100, 11, 31, 23, 59, 59) }
    private val pickers = mutableMapOf<Int, NumberPicker>()

    fun setMode(mode: Mode) = apply { this.mode = mode }
    fun setDefaultDate(date: Calendar) = apply { this.date.timeInMillis = date.timeInMillis }
    fun setDateRange(start: Calendar, end: Calendar) = apply { this.start = start; this.end = end }
    fun setTimePickerListener(listener: TimePickerListener) = apply { this.listener = listener }

    override fun onCreate() {
        super.onCreate()
        clamp()
        val wheels = LinearLayout(context).apply { gravity = Gravity.CENTER }
        mode.fields.forEach { field ->
            val picker = NumberPicker(context).apply {
                setOnValueChangedListener { _, _, value ->
                    date.set(field, if (field == Calendar.MONTH) value - 1 else value)
                    clamp()
                    refresh()
                    listener?.onTimeChanged(date.time)
                }
            }
            pickers[field] = picker
            wheels.addView(picker)
        }
        // Only a confirm button is built, labelled with the platform's OK string, while
        // XPopupExt's picker also has a cancel button that closes it.
        val confirm = TextView(context).apply {
            text = context.getString(android.R.string.ok)
            gravity = Gravity.END
            setPadding(32, 24, 32, 24)
            setOnClickListener { view ->
                listener?.onTimeConfirm(date.time, view)
                dismiss()
            }
        }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(confirm)
            addView(wheels)
        })
        refresh()
    }

    private fun clamp() {
        if (date.before(start)) date.timeInMillis = start.timeInMillis
        if (date.after(end)) date.timeInMillis = end.timeInMillis
    }

    /** Sets each wheel's bounds from the range and the fields above it, then its value. */
    private fun refresh() {
        pickers.forEach { (field, picker) ->
            val atStart = mode.fields.takeWhile { it != field }.all { date.get(it) == start.get(it) }
            val atEnd = mode.fields.takeWhile { it != field }.all { date.get(it) == end.get(it) }
            val shift = if (field == Calendar.MONTH) 1 else 0
            val min = if (atStart) start.get(field) else date.getActualMinimum(field)
            val max = if (atEnd) end.get(field) else date.getActualMaximum(field)
            picker.minValue = 0
            picker.maxValue = max + shift
            picker.minValue = min + shift
            picker.value = date.get(field) + shift
        }
    }
}
