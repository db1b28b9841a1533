/*
 * Drives local voice processing through RtcEngineManager. Each of ten seek bars sets the
 * equalization gain of one band, indexed 0 to 9, and shows that gain in a paired TextView. A click
 * on textView12 applies the pitch typed into editText.
 */
package com.sysaza.mobile.ui.room.game

import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView

import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutSwitchVoice2Binding
import com.sysaza.mobile.utils.ext.bar

class SwitchVoice2Activity :
    BaseActivity<LayoutSwitchVoice2Binding>(LayoutSwitchVoice2Binding::inflate) {

    override fun initImmersionBar() {
        binding.apply {
            constraint.bar()

        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setVoice(binding.musicVoiceSeek, binding.musicVoiceNumber, 0)

        setVoice(binding.musicVoiceSeek2, binding.musicVoiceNumber2, 1)
        setVoice(binding.musicVoiceSeek3, binding.musicVoiceNumber3, 2)
        setVoice(binding.musicVoiceSeek4, binding.musicVoiceNumber4, 3)
        setVoice(binding.musicVoiceSeek5, binding.musicVoiceNumber5, 4)
        setVoice(binding.musicVoiceSeek6, binding.musicVoiceNumber6, 5)
        setVoice(binding.musicVoiceSeek7, binding.musicVoiceNumber7, 6)
        setVoice(binding.musicVoiceSeek8, binding.musicVoiceNumber8, 7)
        setVoice(binding.musicVoiceSeek9, binding.musicVoiceNumber9, 8)

        setVoice(binding.musicVoiceSeek10, binding.musicVoiceNumber10, 9)

        binding.textView12.setOnClickListener {
            // Text that does not parse as a float is ignored, and no toast is shown.
            val pitch = binding.editText.text.toString().toFloatOrNull() ?: return@setOnClickListener
            RtcEngineManager.get().setLocalVoicePitch(pitch)
            toast("sure")
        }
    }

    /**
     * Binds one bar and label pair to band type. Nothing is sent to the engine until the bar's
     * progress changes, so untouched bands keep whatever gain the engine already has.
     */
    fun setVoice(bar: SeekBar, textView: TextView, type: Int) {
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.apply {
                    // Gain is the bar's progress shifted down by 15, so progress 0 gives -15 and
                    // progress 15 gives 0. fromUser is not checked, so progress set from code also
                    // applies the gain.
                    val gain: Int = this.progress - 15
                    RtcEngineManager.get().setLocalVoiceEqualization(type, gain)
                    textView.text = "$gain"
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }
}
