/*
 * Lazily yields CreationExtras for building view models scoped to the given activity.
 */
package com.sysaza.mobile.ui.me.user.bosom

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class BosomFriendRoomActivityViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    /**
     * A null producer, or a producer that returns null, falls back to the activity's default
     * extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
