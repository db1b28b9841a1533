package com.sysaza.mobile.ui.room.main

import m6.g_2

/**
 * Errors are only printed as a stack trace, and nothing else happens.
 */
private object RedPkgErrorConsumer : g_2<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
