/*
 * Wraps a typed service response; code starts at -1, so a result never filled reads as failed.
 */
package com.sysaza.base.net.bean

import java.io.Serializable

import kotlin.jvm.JvmField

class ServiceResult<T> : Serializable {
    var code = -1

    var message: String? = ""
    var errmsg: String? = ""

    @JvmField
    var data: T? = null

    fun isSuccess(): Boolean = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
