/*
 * Applies a timed voice-change effect from TempBean.voiceGift to the local RTC audio, keeping the
 * last applied value in voiceType so the engine is only called again when the value changes. A
 * voiceType of 0 means no effect is applied, and expiry, a missing gift or having no room info
 * restore preset 0 and pitch 1.0.
 */
package com.sysaza.mobile.ui.room.main.widget.mic

import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.net.bean.TempBean

object VoiceGiftUtil {
    var voiceType = 0f

    fun changeAorgaVoice() {
        val voiceGift = TempBean.voiceGift
        if (voiceGift == null) {
            if (voiceType == 0f) {
                return
            }
            voiceType = 0f
            RtcEngineManager.get().setVoiceConversionPreset(0)
            RtcEngineManager.get().setLocalVoicePitch(1.0f)
        } else {
            // voiceTime is counted in minutes, e.g. voiceTime 3 gives startTime + 180000 ms.
            val endTime = voiceGift.startTime + voiceGift.voiceTime * 60000L

            if (endTime > System.currentTimeMillis()) {
                val voiceType = (voiceGift.voiceType)?.toFloatOrNull() ?: 0f
                if (AvRoomDataManager.get().roomInfo != null) {
                    if (this.voiceType == 0f || this.voiceType != voiceType) {
                        this.voiceType = voiceType
                        // Values from 0.5 to 2.0 act as a pitch multiplier, while others are
                        // truncated to a preset id, e.g. 1.5 sets pitch 1.5 and 3.0 selects preset
                        // 3.
                        if (voiceType in 0.5f..2.0f) {
                            RtcEngineManager.get().setLocalVoicePitch(voiceType)
                        } else {
                            RtcEngineManager.get().setVoiceConversionPreset(voiceType.toInt())
                        }
                    }
                } else {
                    this.voiceType = 0f
                    RtcEngineManager.get().setVoiceConversionPreset(0)
                    RtcEngineManager.get().setLocalVoicePitch(1.0f)
                }
            } else {
                if (this.voiceType == 0f) {
                    return
                }
                this.voiceType = 0f
                RtcEngineManager.get().setVoiceConversionPreset(0)
                RtcEngineManager.get().setLocalVoicePitch(1.0f)
            }
        }
    }

    /**
     * Clears only the cached value without calling the engine, so the next changeAorgaVoice with
     * an active gift applies it again.
     */
    fun reset() {
        voiceType = 0f
    }
}
