/*
 * Serializable, mutable search tag record whose id, type and status default to zero or false.
 */
package com.sysaza.base.core.bean

import java.io.Serializable

class SearchTagsBean : Serializable {
    var createTime: Long = 0L
    var description: String? = null
    var id = 0
    var name: String? = null
    var status = false
    var type = 0
}
