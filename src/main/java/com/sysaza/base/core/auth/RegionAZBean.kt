/*
 * Holds a region's value, code and letters; titleStr defaults to letters.
 */
package com.sysaza.base.core.auth

import com.sysaza.base.core.rv.TitleItemRVBean

data class RegionAZBean(
    var value: String?,
    val code: String?,
    val letters: String?,
    override val titleStr: String? = letters
) : TitleItemRVBean
