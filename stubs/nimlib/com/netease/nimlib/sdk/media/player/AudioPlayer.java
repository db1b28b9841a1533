// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.media.player): a voice-clip player. There is no audio
// device here: a clip that exists plays at once from its position to the end, reporting through the listener.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * start ignores its stream type, and completion is posted right after the playing event, where the
 * SDK player plays the clip on that stream for its full length.
 */
public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private OnPlayListener listener;
    private boolean playing;
    private long position;

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
        position = 0;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        stop();
        if (path == null || !new File(path).exists()) {
            if (listener != null) listener.onError("no such clip: " + path);
            return;
        }
        playing = true;
        handler.post(() -> {
            if (listener != null) listener.onPrepared();
            if (listener != null) listener.onPlaying(position);
        });
        handler.post(() -> {
            playing = false;
            position = 0;
            if (listener != null) listener.onCompletion();
        });
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) listener.onInterrupt();
    }

    public void seekTo(int msec) {
        position = msec;
    }

    public long getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }
}
