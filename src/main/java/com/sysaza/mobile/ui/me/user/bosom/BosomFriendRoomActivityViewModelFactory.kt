/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked, so view models are built
 * by whatever factory the activity exposes.
 */
package com.sysaza.mobile.ui.me.user.bosom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class BosomFriendRoomActivityViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
