/*
 * Receives bless-wall values from a flow and hands each one to loadBlessWall along with the
 * activity.
 */
package com.sysaza.mobile.ui.me.user.bosom

import androidx.lifecycle.lifecycleScope

import com.sysaza.base.core.bosom.BosomFriendBlessWall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class BlessWallCollector(private val activity: BosomFriendRoomActivity) : FlowCollector<BosomFriendBlessWall> {
    override suspend fun emit(value: BosomFriendBlessWall) {
        // Each value starts its own IO coroutine in the activity's lifecycle scope, so emit
        // returns at once and loads may overlap.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            loadBlessWall(activity, value)
        }
    }
}
