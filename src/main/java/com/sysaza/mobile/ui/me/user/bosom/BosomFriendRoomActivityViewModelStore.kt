/*
 * Returns the activity's ViewModelStore when invoked, so view models fetched through it share the
 * activity's lifetime.
 */
package com.sysaza.mobile.ui.me.user.bosom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class BosomFriendRoomActivityViewModelStore(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
