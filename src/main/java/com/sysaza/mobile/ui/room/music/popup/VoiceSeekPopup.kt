package com.sysaza.mobile.ui.room.music.popup

import android.content.Context
import android.widget.SeekBar
import com.lxj.xpopup.core.BottomPopupView
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.mobile.R

/**
 * The music panel's tuning sheet: the song's volume and the voice (recording) volume, 0 to 100,
 * each applied and kept by the player as the bar moves.
 */
class VoiceSeekPopup(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_voice_seek

    override fun onCreate() {
        super.onCreate()
        bind(findViewById(R.id.musicVolumeSeekBar), PlayerCoreImplKt.getCurrentVolume()) { PlayerCoreImplKt.seekVolume(it) }
        bind(findViewById(R.id.voiceVolumeSeekBar), PlayerCoreImplKt.getCurrentRecordingVolume()) {
            PlayerCoreImplKt.seekRecordingVolume(it)
        }
    }

    private fun bind(bar: SeekBar, value: Int, apply: (Int) -> Unit) {
        bar.progress = value
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) apply(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
