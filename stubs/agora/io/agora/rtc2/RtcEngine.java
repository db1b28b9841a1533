// Stand-in for the Agora voice engine (io.agora.rtc2): a voice channel on this machine, with no audio device.
// It keeps the channel, role, mute, volume and audio-mixing state and reports changes to the event handler on
// the main thread, as the engine does.
package io.agora.rtc2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.rtc2.video.VideoCanvas;

import java.io.File;

public class RtcEngine {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private final IAudioEffectManager audioEffectManager = new IAudioEffectManager();
    private String channel;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean remoteMuted;
    private boolean localVideoMuted;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private int mixingVolume = 100;
    private String mixingPath;
    private long mixingDuration;
    private long mixingPosition;
    private long mixingStartedAt = -1;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null) throw new IllegalArgumentException("context is null");
        return new RtcEngine(handler);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        channel = channelName;
        // The uid is reported just as it was passed, so 0 stays 0 and the elapsed time is always
        // 0. The engine assigns its own uid when 0 is passed and reports that uid here.
        main.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        // No onLeaveChannel callback follows, unlike the engine, which reports leaving through it.
        channel = null;
        return 0;
    }

    public int setClientRole(int newRole) {
        if (newRole != Constants.CLIENT_ROLE_AUDIENCE && newRole != Constants.CLIENT_ROLE_BROADCASTER) return -2;
        int oldRole = role;
        role = newRole;
        if (channel != null && oldRole != newRole) {
            main.post(() -> handler.onClientRoleChanged(oldRole, newRole, new ClientRoleOptions()));
        }
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -2;
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -2;
        playbackVolume = volume;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) return -2;
        mixingVolume = volume;
        return 0;
    }

    /** Plays a local file into the channel; it runs until stopped (no audio device to finish it). */
    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        // cycle and loopback are ignored. The engine plays the file cycle times (-1 for endless)
        // and then reports the mixing stopped. Here the position only stops growing at the
        // duration, and the state stays playing.
        if (filePath == null || !new File(filePath).isFile()) {
            main.post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED,
                    Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
            return 0;
        }
        mixingPath = filePath;
        mixingDuration = duration(filePath);
        mixingPosition = startPos;
        mixingStartedAt = SystemClock.elapsedRealtime();
        main.post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING,
                Constants.AUDIO_MIXING_REASON_STARTED_BY_USER));
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingPath == null || mixingStartedAt < 0) return -3;
        mixingPosition = getAudioMixingCurrentPosition();
        mixingStartedAt = -1;
        main.post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED,
                Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null || mixingStartedAt >= 0) return -3;
        mixingStartedAt = SystemClock.elapsedRealtime();
        main.post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING,
                Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER));
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingPath == null) return 0;
        mixingPath = null;
        mixingStartedAt = -1;
        mixingPosition = 0;
        main.post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED,
                Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
        return 0;
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingPath == null) return -3;
        mixingPosition = pos;
        if (mixingStartedAt >= 0) mixingStartedAt = SystemClock.elapsedRealtime();
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) return 0;
        long pos = mixingPosition + (mixingStartedAt < 0 ? 0 : SystemClock.elapsedRealtime() - mixingStartedAt);
        return (int) (mixingDuration > 0 ? Math.min(pos, mixingDuration) : pos);
    }

    public int getAudioMixingDuration() {
        return mixingPath == null ? 0 : (int) mixingDuration;
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // Returns 0 but never calls onAudioVolumeIndication. The engine calls it every interval ms
        // once it is enabled with an interval above 0.
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int setLocalVoiceEqualization(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY bandFrequency, int bandGain) {
        return bandGain < -15 || bandGain > 15 ? -2 : 0;
    }

    public int setLocalVoicePitch(double pitch) {
        return pitch < 0.5 || pitch > 2.0 ? -2 : 0;
    }

    public int setAudioEffectPreset(int preset) {
        return 0;
    }

    public int setVoiceConversionPreset(int preset) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int stopRtmpStream(String url) {
        return 0;
    }

    /** There is no microphone: the recording file is created empty. */
    public int startAudioRecording(String filePath, int quality) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        try {
            if (dir != null) dir.mkdirs();
            return file.exists() || file.createNewFile() ? 0 : -1;
        } catch (java.io.IOException e) {
            return -1;
        }
    }
}
