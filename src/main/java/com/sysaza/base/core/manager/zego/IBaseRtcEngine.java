/*
 * Declares what a real-time audio and video engine wrapper must provide. It covers setup and
 * configuration, joining a channel for a RoomInfo and leaving it, and roles. It also covers
 * binding Agora VideoCanvas views for local and remote video, local and remote muting, voice
 * effects and background audio mixing. The interface enforces no call order or shared state, so
 * any sequencing, such as configuring before joining, belongs to each implementation. Several
 * methods return an int whose meaning the interface leaves to the implementation.
 */
package com.sysaza.base.core.manager.zego;

import com.sysaza.base.core.room.bean.RoomInfo;

import io.agora.rtc2.video.VideoCanvas;

/**
 * 直播接口
 */
public interface IBaseRtcEngine {

    /**
     * 初始化rtc
     */
    void initRtcEngine();

    /**
     * 配置引擎
     */
    void configEngine(int channelProfile, boolean hasHD);

    /**
     * 进入房间
     *
     * @param uid         uid
     * @param channelName 频道名
     * @param roomInfo    房间数据
     */
    boolean joinChannel(long uid, String channelName, RoomInfo roomInfo);

    /**
     * 离开房间
     */
    void leaveChannel();

    /**
     * 是否为观众角色
     */
    boolean isAudienceRole();

    /**
     * 配置本地渲染视图
     */
    void setupLocalVideo(VideoCanvas cavans);

    /**
     * 配置远程渲染视图
     */
    void setupRemoteVideo(VideoCanvas canvas);

    /**
     * 设置角色
     */
    void setRole(int role, int roomRole);

    /**
     * 设置麦位
     */
    void updateTranscodingUsers();

    void startPreview(boolean canPreview);

    /**
     * 设置是否为静音状态
     *
     * @param mute
     */
    int setMute(boolean mute);

    /**
     * 调整音频流音量大小
     *
     * @param level
     */
    void adjustSignalVolume(int level);

    /**
     * 设置远端是否静音
     */
    void setRemoteMute(boolean remoteMute);

    int muteLocalVideoStream(boolean mute);

    void adjustRecordingSignalVolume(int volume);

    /**
     * 是否静音
     */
    boolean isMute();

    boolean isRemoteMute();

    /**
     * 设置为完全静音
     */
    void setMuteWithoutMusic(boolean muteWithoutMusic);

    int setVoiceConversionPreset(int preset);

    int setVoiceBeautifierPreset(int preset);

    int setLocalVoicePitch(float pitch);

    int setLocalVoiceEqualization(int bandFrequency, int bandGain);

    /**
     * Takes the file path, loopback flag, cycle count and start position in a single call. The
     * pause, resume, seek, volume and stop methods below take no such arguments.
     */
    int startAudioMixing(String filePath, boolean loopback,
                         int cycle, int startPos);

    void resumeAudioMixing();

    void pauseAudioMixing();

    void setAudioPosition(int value);

    void stopAudioMixing();

    void adjustAudioMixingVolume(int volume);

    /**
     * Duration and current position come back as long, while setAudioPosition takes an int. A
     * caller seeking from these values must narrow them itself.
     */
    long getAudioMixingDuration();

    long getAudioMixingCurrentPosition();

  void stopPlayingStream(String url);
}
