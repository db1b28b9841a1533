/*
 * Reports an operation's outcome: its data, or an error code and message.
 */
package callback

/**
 * 操作回调
 */
abstract class ActionCallback<T> {
    abstract fun onSuccess(data: T)

    abstract fun onFail(code: Int, error: String?)
}
