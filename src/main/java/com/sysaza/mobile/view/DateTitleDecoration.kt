package com.sysaza.mobile.view

import android.content.Context
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.mobile.view.rv.TitleDecoration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Bill records grouped under the day of their record time (yyyy-MM-dd). */
class DateTitleDecoration(attributes: TitleAttributes) : TitleDecoration(attributes) {

    /** Title sizes in dp of the given context's screen. */
    class TitleAttributes(context: Context?) : TitleDecoration.TitleAttributes() {
        init {
            val density = context?.resources?.displayMetrics?.density ?: 1f
            textSize = 13 * density
            height = (30 * density).toInt()
            paddingStart = (15 * density).toInt()
        }
    }

    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun titleOf(item: Any?): String? =
        (item as? GiftRecordInfo)?.let { format.format(Date(it.recordTime)) }
}
