/*
 * Exposes the room's view-binding inflate call as a function object of type (LayoutInflater) ->
 * binding.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.view.LayoutInflater

import com.sysaza.mobile.databinding.LayoutActBosomFriendRoomBinding

private object BosomFriendRoomInflater: (LayoutInflater) -> LayoutActBosomFriendRoomBinding {
    override fun invoke(inflater: LayoutInflater): LayoutActBosomFriendRoomBinding {
        return LayoutActBosomFriendRoomBinding.inflate(inflater)
    }
}
