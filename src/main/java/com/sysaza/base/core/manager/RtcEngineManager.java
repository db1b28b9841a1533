/*
 * Forwards every voice operation of a room (joining and leaving the channel, role and mute, music
 * mixing, voice changes) to one engine chosen when this class loads, so callers never hold the
 * engine themselves. It keeps no state of its own; role and mute answers come from the engine.
 * ReUsedSocketManager.exitRoom leaves the channel through here before it sends the exit request.
 */
package com.sysaza.base.core.manager;

import com.sysaza.base.core.manager.zego.BaseRtcEngine;
import com.sysaza.base.core.room.bean.RoomInfo;

/**
 * The room's voice: joins the channel, switches role and mute, mixes music and changes the voice,
 * through the engine in use (AgoraRtcEngine).
 */
public class RtcEngineManager {

    /**
     * Created eagerly when the class loads, so get() needs no locking and all callers share one
     * engine.
     */
    private static final RtcEngineManager INSTANCE = new RtcEngineManager();

    public static RtcEngineManager get() {
        return INSTANCE;
    }

    /**
     * Bound once; every method below forwards to this field, so changing the engine means changing
     * only this line.
     */
    private final BaseRtcEngine engine = AgoraRtcEngine.get();

    public void initRtcEngine() {
        engine.initRtcEngine();
    }

    public void configEngine(int roomType, boolean needRecord) {
        engine.configEngine(roomType, needRecord);
    }

    public boolean joinChannel(long uid, String key, RoomInfo roomInfo) {
        return engine.joinChannel(uid, key, roomInfo);
    }

    public void leaveChannel() {
        engine.leaveChannel();
    }

    /** role 1 speaks (on a seat, mic open), role 2 listens. */
    public void setRole(int cRole, int role) {
        engine.setRole(cRole, role);
    }

    /**
     * BaseRtcEngine answers this and isMute from its own fields, which start as audience and
     * unmuted.
     */
    public boolean isAudienceRole() {
        return engine.isAudienceRole();
    }

    public boolean isMute() {
        return engine.isMute();
    }

    public void setMute(boolean mute) {
        engine.setMute(mute);
    }

    public void setMuteWithoutMusic(boolean mute) {
        engine.setMuteWithoutMusic(mute);
    }

    public boolean isRemoteMute() {
        return engine.isRemoteMute();
    }

    public void setRemoteMute(boolean remoteMute) {
        engine.setRemoteMute(remoteMute);
    }

    public void adjustRecordingSignalVolume(int volume) {
        engine.adjustRecordingSignalVolume(volume);
    }

    /**
     * The engine's result code comes back as is; no argument is checked here.
     */
    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        return engine.startAudioMixing(filePath, loopback, cycle, startPos);
    }

    public void pauseAudioMixing() {
        engine.pauseAudioMixing();
    }

    public void resumeAudioMixing() {
        engine.resumeAudioMixing();
    }

    public void stopAudioMixing() {
        engine.stopAudioMixing();
    }

    public void setAudioPosition(int position) {
        engine.setAudioPosition(position);
    }

    public void adjustAudioMixingVolume(int volume) {
        engine.adjustAudioMixingVolume(volume);
    }

    public long getAudioMixingCurrentPosition() {
        return engine.getAudioMixingCurrentPosition();
    }

    public int setVoiceConversionPreset(int preset) {
        return engine.setVoiceConversionPreset(preset);
    }

    public int setLocalVoicePitch(float pitch) {
        return engine.setLocalVoicePitch(pitch);
    }

    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        return engine.setLocalVoiceEqualization(bandFrequency, bandGain);
    }
}
