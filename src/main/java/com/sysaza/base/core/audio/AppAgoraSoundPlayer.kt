/*
 * Plays one sound from the app's assets through the Agora RTC engine's effect manager.
 * Construction preloads the file, playSound plays it once without publishing it, and release
 * unloads it and stops every effect.
 */
package com.sysaza.base.core.audio

import com.sysaza.base.core.manager.AgoraRtcEngine
import io.agora.rtc2.IAudioEffectManager

class AppAgoraSoundPlayer(
    private val soundName: String
) {
    private var gameSoundId=0
    private val mAudioEffectManager: IAudioEffectManager by lazy {
        AgoraRtcEngine.get().rtcEngine().audioEffectManager
    }


    init {
        //注意assets播放音效
        mAudioEffectManager.preloadEffect(gameSoundId, "/assets/$soundName");
    }

    fun playSound() {
        mAudioEffectManager.playEffect(gameSoundId, "/assets/$soundName", 0, 1.0, 0.0, 80.0,false, 0)
    }

    fun release() {
        mAudioEffectManager.unloadEffect(gameSoundId);
        mAudioEffectManager.stopAllEffects();
    }

}
