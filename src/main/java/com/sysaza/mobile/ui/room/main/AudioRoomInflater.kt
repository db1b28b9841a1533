/*
 * Inflates the audio room fragment's view binding through a plain three-argument function object,
 * so it can be passed wherever a binding factory of that shape is expected.
 */
package com.sysaza.mobile.ui.room.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sysaza.mobile.databinding.FragmentAudioRoomBinding

internal object AudioRoomInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAudioRoomBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentAudioRoomBinding.inflate(inflater, parent, attachToParent)
}
