package com.sysaza.mobile.ui.room.game.redpkg

import com.sysaza.base.core.auth.AuthCoreImplKt

/** The signed-in account, as red packet records name their user (userNo). */
object SpData {
    fun getAccid(): String = AuthCoreImplKt.getCurrentUid().toString()
}
