/*
 * Holds at most one NIM AudioPlayer and one AudioRecorder at a time. The get methods build a new
 * one and discard the old one. play, stopPlay, startRecord and stopRecord act on the current
 * object, or do nothing when there is none. release stops both, cancels a recording in progress
 * and clears both fields, so callers must call a get method again before further use.
 */
package com.sysaza.base.core.audio;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

/**
 * Records a voice clip (AAC, at most MAX_RECORD_SECONDS) and plays clips back, for posts and the
 * profile voice.
 */
public class AudioPlayAndRecordManager {

    public static final int MAX_RECORD_SECONDS = 60;

    private AudioPlayer audioPlayer;
    private AudioRecorder audioRecorder;

    public boolean isPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    public AudioPlayer getAudioPlayer(Context context, String path, OnPlayListener listener) {
        // Stops the old player and detaches its listener, so later callbacks from the discarded
        // player do not reach the caller.
        if (audioPlayer != null) {
            stopPlay();
            audioPlayer.setOnPlayListener(null);
        }
        audioPlayer = new AudioPlayer(context, path, listener);
        return audioPlayer;
    }

    public AudioRecorder getAudioRecorder(Context context, IAudioRecordCallback callback) {
        if (audioRecorder != null) {
            // The previous recorder is destroyed before it is replaced, so no earlier recorder
            // stays alive unreferenced.
            audioRecorder.destroyAudioRecorder();
        }
        // The recorder records AAC with MAX_RECORD_SECONDS as its length limit, and the given
        // callback receives its events.
        audioRecorder = new AudioRecorder(context, RecordType.AAC, MAX_RECORD_SECONDS, callback);
        return audioRecorder;
    }

    public void startRecord() {
        if (audioRecorder != null) {
            audioRecorder.startRecord();
        }
    }

    /** Ends the recording: cancel drops the clip, otherwise the callback gets it. */
    public void stopRecord(boolean cancel) {
        // This acts only while recording, so a second call, or a call before startRecord, does
        // nothing.
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.completeRecord(cancel);
        }
    }

    public void play() {
        if (audioPlayer != null) {
            audioPlayer.start(AudioManager.STREAM_MUSIC);
        }
    }

    public void stopPlay() {
        if (isPlaying()) {
            audioPlayer.stop();
        }
    }

    public void release() {
        stopPlay();
        // Passing cancel as true drops a clip in progress instead of delivering it to the
        // callback.
        stopRecord(true);
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
            audioRecorder = null;
        }
        if (audioPlayer != null) {
            audioPlayer.setOnPlayListener(null);
            audioPlayer = null;
        }
    }
}
