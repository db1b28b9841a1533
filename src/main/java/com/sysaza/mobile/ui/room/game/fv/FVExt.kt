/*
 * Maps the city ids 1 to 10 to a localized name string and a small icon drawable, using a plain
 * when over the id.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.content.Context
import com.sysaza.mobile.R

object FVExt {
    /**
     * Any id outside 1 to 10 gives an empty name instead of an error.
     */
    fun getNameByCityId(cityId: Int, context: Context): String {
        return when (cityId) {
            1 -> context.getString(R.string.text_beijing)
            2 -> context.getString(R.string.text_xianhe)
            3 -> context.getString(R.string.text_bali)
            4 -> context.getString(R.string.text_monasi)
            5 -> context.getString(R.string.text_anwei)
            6 -> context.getString(R.string.text_daya)
            7 -> context.getString(R.string.text_moluoge)
            8 -> context.getString(R.string.text_xibanya)
            9 -> context.getString(R.string.text_french)
            10 -> context.getString(R.string.text_golden)
            else -> ""
        }
    }

    /**
     * Returns a drawable resource id. Ids outside 1 to 10 give 0, which names no resource.
     */
    fun getSmallSrcByCityId(cityId: Int) = when (cityId) {
        1 -> R.drawable.icon_global_travel_beijing
        2 -> R.drawable.icon_global_travel_xianhe
        3 -> R.drawable.icon_global_travel_bali
        4 -> R.drawable.icon_global_travel_monasi
        5 -> R.drawable.icon_global_travel_anwei
        6 -> R.drawable.icon_global_travel_daya
        7 -> R.drawable.icon_global_travel_moluoge
        8 -> R.drawable.icon_global_travel_xibanya
        9 -> R.drawable.icon_global_dialog_franch_select
        10 -> R.drawable.icon_global_dialog_gold_select
        else -> 0
    }
}
