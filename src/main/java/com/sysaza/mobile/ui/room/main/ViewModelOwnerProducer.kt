/*
 * Adapts a producer of a non-null store owner to the nullable-owner function type by calling it on
 * each invoke.
 */
package com.sysaza.mobile.ui.room.main

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner?> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
