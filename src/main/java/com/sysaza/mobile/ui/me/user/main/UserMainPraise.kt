/*
 * Sends a like (type 1) or unlike (type 2) for uid on IO, filters network failures through
 * catchNet, then collects with PraiseResultCollector.
 */
package com.sysaza.mobile.ui.me.user.main

import com.sysaza.base.net.coroutine.catchNet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun UserMainActivity.praise(like: Boolean, uid: Long) {
    val type = if (like) 1 else 2
    flow<Result<Any?>> { emitFansLikeResult(type, uid) }
        .flowOn(Dispatchers.IO).catchNet()//点赞失败
        .collect(PraiseResultCollector(like, this))
}
