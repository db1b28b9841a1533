/*
 * Holds the app's single ObjectBox store: init builds it with the application context and leaves
 * it null if building throws, so callers must handle null.
 */
package com.sysaza.base.core.utils

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.MyObjectBox
import io.objectbox.BoxStore

object DbUtil {

    private var boxStore: BoxStore? = null

    fun getBoxStore(): BoxStore? {
        return boxStore
    }

    fun setBoxStore(boxStore: BoxStore?) {
        this.boxStore = boxStore
    }

    fun init() {
        boxStore = runCatching {
            MyObjectBox.builder()
                .androidContext(CommonApplication.getInstance())
                .build()
        }.getOrNull()
    }
}
