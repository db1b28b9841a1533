/*
 * Chooses the ViewModel factory, taking the owner's default factory when the owner offers one and
 * otherwise the fragment's own default factory.
 */
package com.sysaza.mobile.ui.room.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        var factory: ViewModelProvider.Factory?
        if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            val factoryPromise: ViewModelProvider.Factory? =
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            // A null factory from the owner also falls back to the fragment's factory.
            factory = factoryPromise ?: fragment.defaultViewModelProviderFactory
        } else {
            factory = fragment.defaultViewModelProviderFactory
        }
        return factory!!
    }
}
