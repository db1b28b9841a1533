/*
 * Mutable pair of a local URL and its remote URL, both Java fields.
 */
package com.sysaza.base.core.bean

import kotlin.jvm.JvmField

class UploadSucceedInfo {
    @JvmField
    var localUrl: String? = null

    @JvmField
    var remoteUrl: String? = null


}
