// Stand-in for the WheelView library (com.zyyoona7.wheelview, not served): a picker that shows the selected item and steps on tap.
package com.zyyoona7.wheelview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class WheelView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var items: List<T> = emptyList()
    var selectedItemPosition = 0
        set(value) {
            field = value
            text = items.getOrNull(value)?.toString().orEmpty()
        }

    init {
        gravity = Gravity.CENTER
        // In this stub a tap steps to the next item and wraps, while the WheelView library is
        // scrolled or flung instead.
        setOnClickListener { if (items.isNotEmpty()) selectedItemPosition = (selectedItemPosition + 1) % items.size }
    }

    fun setData(data: List<T>?) {
        items = data.orEmpty()
        selectedItemPosition = 0
    }

    fun getSelectedItemData(): T? = items.getOrNull(selectedItemPosition)

    fun setTextSize(size: Float, isSp: Boolean) = setTextSize(if (isSp) TypedValue.COMPLEX_UNIT_SP else TypedValue.COMPLEX_UNIT_PX, size)

    fun setNormalItemTextColor(color: Int) = setTextColor(color)
}
