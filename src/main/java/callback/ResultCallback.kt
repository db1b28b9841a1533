/*
 * Reports a request's outcome: a server message and data, or an error code.
 */
package callback

/**
 * 接口回调：成功时带服务端信息及data，失败时带错误码及信息
 */
interface ResultCallback<T> {
    fun onSuccess(message: String?, response: T?)

    fun onFailure(code: Int, msg: String?)
}
