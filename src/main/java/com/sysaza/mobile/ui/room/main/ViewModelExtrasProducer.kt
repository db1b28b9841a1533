/*
 * Supplies creation extras for a ViewModel, using the given producer's extras if it returns any,
 * else the owner's default extras, else the empty set.
 */
package com.sysaza.mobile.ui.room.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras? = null
        // Falls back to the owner's default extras when no producer gives any
        if (extrasProducer == null
            || extrasProducer.invoke().also { extras = it } == null
        ) {
            // Only this branch reads the lazy owner, so the owner is not resolved when the
            // producer already returned extras.
            extras =
                if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                    (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
        }
        // Each path above leaves extras non-null, so this assertion holds.
        return extras!!
    }
}
