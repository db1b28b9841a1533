/*
 * An Rx error handler that only prints each throwable's stack trace.
 */
package com.sysaza.mobile.ui.room.main

import io.reactivex.rxjava3.functions.Consumer

private object RedPkgErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
