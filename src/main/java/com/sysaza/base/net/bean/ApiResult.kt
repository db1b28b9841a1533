/*
 * Success may hold null data; Failure always carries a BusinessException.
 */
package com.sysaza.base.net.bean

//  网络请求全局回调，用于接口回调UI更新
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>()
    data class Failure(val error: BusinessException) : ApiResult<Nothing>()
}
