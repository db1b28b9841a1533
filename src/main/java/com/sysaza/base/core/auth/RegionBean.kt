/*
 * Gson reads the areaCodeBeanlistList key into area-code entries, each with en, zh, tw and locale
 * strings and a code defaulting to zero.
 */
package com.sysaza.base.core.auth

import com.google.gson.annotations.SerializedName

data class RegionBean(
    @field:SerializedName("areaCodeBeanlistList") var list: List<AreaCodeBean>? = null
) {

    data class AreaCodeBean(
        var en: String? = null,
        val zh: String? = null,
        val tw: String? = null,
        val locale: String? = null,
        val code: Long = 0
    )
}
