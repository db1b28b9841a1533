// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.media.record): a voice recorder. There is no microphone
// here: it writes an empty clip file, times the recording and reports through the callback (the end once stopped).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long startTime;
    private boolean recording;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording || callback == null) return;
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            if (!dir.isDirectory() && !dir.mkdirs() || !file.createNewFile()) throw new IOException(file.getPath());
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        recording = true;
        startTime = System.currentTimeMillis();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(() -> {
            if (recording && callback != null) callback.onRecordReachedMaxTime(maxDuration);
        }, maxDuration * 1000L);
    }

    /**
     * Ends the recording: a cancel drops the file, otherwise the clip and its length are reported, as a recorder
     * does once it has stopped: on the main thread after this call returns (a recorder destroyed by then reports nothing).
     */
    public void completeRecord(boolean cancel) {
        if (!recording) return;
        recording = false;
        handler.removeCallbacksAndMessages(null);
        if (cancel) file.delete();
        File clip = file;
        long length = System.currentTimeMillis() - startTime;
        handler.post(() -> {
            if (callback == null) return;
            if (cancel) callback.onRecordCancel();
            else callback.onRecordSuccess(clip, length, recordType);
        });
    }

    public boolean isRecording() {
        return recording;
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
        callback = null;
    }
}
