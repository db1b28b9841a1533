/*
 * Wraps a network call returning ServiceResult into either a Flow or a Result, so callers never
 * handle non-success codes directly. Any code other than ServiceResult.SUCCESS becomes a
 * BusinessException that carries errmsg, or message when errmsg is empty. The catchNet overloads
 * and onNetFailure turn any other Throwable into BusinessException(-1, its message), optionally
 * showing a toast. For coroutine callers, baseCallApi does the same conversion without a Flow, and
 * callApi launches it in a scope. Both baseCallApi and launchWithEx rethrow CancellationException
 * so that cancelling a job still stops it.
 */
package com.sysaza.base.net.coroutine

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.utils.ToastUtil2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * String -> Bean 扩展函数
 */
inline fun <reified T> String.fromJson(): T = GsonUtils.fromJson(this, T::class.java)

/**
 * 处理个错误码
 */
suspend fun <T> ServiceResult<T>.handleSuccess(call: suspend (T?) -> Unit) {
    if (code == ServiceResult.SUCCESS) {
        call.invoke(data)
    } else {
        // An empty errmsg falls back to message, so the exception text comes from whichever field
        // the server filled.
        throw BusinessException(code, if (!TextUtils.isEmpty(errmsg)) errmsg else message)
    }
}

/**
 * 封装统一异常处理和线程切换
 */
fun <T> apiCall(block: suspend () -> ServiceResult<T>): Flow<T?> {
    return flow {
        val result = block.invoke()
        // The failure is thrown instead of emitted, so it only reaches callers through a catch
        // placed downstream.
        if (result.code == ServiceResult.SUCCESS) {
            emit(result.data)
        } else {
            throw BusinessException(
                result.code,
                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message,
            )
        }
    }.flowOn(Dispatchers.IO)
}

/**
 * The trailing catchNet resolves to the Flow<Result<T>> overload, so failures arrive as
 * Result.failure items with no toast.
 */
fun <T> apiCallResult(showErr: Boolean = false, block: suspend () -> ServiceResult<T>): Flow<Result<T>> {
    return flow {
        val result = block.invoke()
        if (result.code == ServiceResult.SUCCESS) {
            emit(Result.success(result.data as T))
        } else {
            throw BusinessException(
                result.code,
                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message,
            )
        }
    }.flowOn(Dispatchers.IO)
        .catchNet()
}


/**
 * Flow统一异常拦截，必须放在[collect]或者[onEach]前面，否则异常就被下游消费了
 */
fun <T> Flow<T>.catchNet(
    toast: Boolean = true,
    block: suspend FlowCollector<T>.(BusinessException) -> Unit = {},
): Flow<T> {
    return this.catch { e ->
        e.printStackTrace()

        // For example, a timeout with message "timeout" becomes BusinessException(-1, "timeout").
        val bizExc = e as? BusinessException ?: BusinessException(-1, e.message)

        if (toast) {
            ToastUtil2.showToast(bizExc.message)
        }

        // block has the FlowCollector receiver, so it can emit a fallback value after the error.
        block.invoke(this, bizExc)
    }
}


fun <T> Flow<Result<T>>.catchNet(toast: Boolean = false): Flow<Result<T>> {
    return this.catch { e ->
        e.printStackTrace()

        val bizExc = e as? BusinessException ?: BusinessException(-1, e.message)

        if (toast) {
            ToastUtil2.showToast(bizExc.message)
        }

        // Emitting the failure as an item lets collection finish normally instead of ending with
        // an exception.
        emit(Result.failure(bizExc))
    }
}

/**
 * Flow统一onEach屏蔽异常
 */
fun <T> Flow<T>.onEachAndCatch(toast: Boolean = true, block: suspend (T) -> Unit = {}): Flow<T> {
    // catchNet is applied after onEach, so exceptions thrown inside block are caught and toasted
    // too.
    return this.onEach {
        block.invoke(it)
    }.catchNet(toast)
}

/**
 * 成功时执行block，失败时提示异常
 */
fun <T> Result<T>.justSuccess(block: (data: T) -> Unit): Result<T> {
    // On failure, the error is always toasted and block is skipped.
    return onSuccess {
        block(it)
    }.onNetFailure(true)
}

/**
 * 结束加载
 */
fun <T> Result<T>.onEndLoading(onFinish: () -> Unit): Result<T> {
    // Runs whether the result is a success or a failure, so it fits loading indicators.
    onFinish()
    return this
}


/**
 * 处理失败异常
 */
fun <T> Result<T>.onNetFailure(toast: Boolean = false, block: ((BusinessException) -> Unit)? = null): Result<T> {
    return onFailure { t ->
        val bizExc = t as? BusinessException ?: BusinessException(-1, t.message)
        if (toast) {
            ToastUtil2.showToast(bizExc.message)
        }
        block?.invoke(bizExc)
    }
}

/**
 * 成功时执行block，失败时提示异常
 */
@JvmName("justSuccessOf")
fun <T> justSuccess(result: Result<T>, block: (data: T) -> Unit): Result<T> = result.justSuccess(block)

/**
 * 请求接口：code 200 为成功，其余错误码及异常都以BusinessException失败返回
 */
suspend fun <T> baseCallApi(block: suspend () -> ServiceResult<T>): Result<T> {
    return try {
        // Only block runs on IO, and the Result is built back on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) { block.invoke() }
        if (result.code == ServiceResult.SUCCESS) {
            Result.success(result.data as T)
        } else {
            Result.failure(
                BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message,
                )
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than wrapped, so cancelling the caller's job is not
        // reported as a failed request.
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        Result.failure(e as? BusinessException ?: BusinessException(-1, e.message))
    }
}

/**
 * 在scope中请求接口，结果回调到scope的线程
 */
fun <T> CoroutineScope.callApi(
    block: suspend () -> ServiceResult<T>,
    callback: ((Result<T>) -> Unit)? = null,
): Job = launch {
    val result = baseCallApi(block)
    // The callback runs in the launched coroutine on the scope's dispatcher, and it is skipped if
    // the job is cancelled first.
    callback?.invoke(result)
}

/**
 * Without JvmName, this function and the CoroutineScope.callApi extension would compile to the
 * same JVM signature.
 */
@JvmName("callApiIn")
fun <T> callApi(
    scope: CoroutineScope,
    block: suspend () -> ServiceResult<T>,
    callback: ((Result<T>) -> Unit)? = null,
): Job = scope.callApi(block, callback)

/**
 * 启动协程，block中的异常被捕获打印，不会使应用崩溃
 */
fun CoroutineScope.launchWithEx(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation working, and only other throwables are swallowed after
        // their stack trace is printed.
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

@JvmName("launchWithExIn")
fun launchWithEx(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchWithEx(block)
