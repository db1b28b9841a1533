// Stand-in for VAP (com.tencent.qgame.animplayer, an mp4 animation renderer): no video decoding here. It reads the
// animation's "vapc" box (size, fps, frames, image/text slots), asks the app to fill the slots, and plays for the
// animation's length (frames / fps) per loop, reporting start, each frame's render, complete and destroy as the player does.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AnimView extends FrameLayout {
    public static final int ERROR_FILE = 10001;
    public static final int ERROR_CONFIG = 10005;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loop = 1;
    private boolean running;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        animListener = listener;
    }

    public void setFetchResource(IFetchResource fetch) {
        fetchResource = fetch;
    }

    // This stand-in draws no text slots, so there is no text colour to fill.
    public void enableAutoTxtColorFill(boolean enable) {
    }

    public void setLoop(int playLoop) {
        loop = playLoop;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType type) {
        // This stub only stores the scale type and draws nothing, while VAP uses it to fit the
        // video to the view.
        scaleType = type;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(File file) {
        // This stub reads the whole file and scans its vapc box on the calling thread, while VAP
        // does this work on its own threads.
        try (InputStream in = new FileInputStream(file)) {
            play(in.readAllBytes());
        } catch (IOException e) {
            fail(ERROR_FILE, e.toString());
        }
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        try (InputStream in = assetManager.open(assetsPath)) {
            play(in.readAllBytes());
        } catch (IOException e) {
            fail(ERROR_FILE, e.toString());
        }
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        if (running) finish(false);
    }

    private void play(byte[] data) {
        stopPlay();
        AnimConfig config = new AnimConfig();
        List<Resource> resources = new ArrayList<>();
        if (!readConfig(data, config, resources)) {
            fail(ERROR_CONFIG, "no vapc config");
            return;
        }
        running = true;
        // This stub posts every listener call to the main thread, while VAP calls IAnimListener
        // from its worker threads, not the main one.
        handler.post(() -> {
            if (animListener != null && !animListener.onVideoConfigReady(config)) {
                finish(false);
                return;
            }
            if (fetchResource != null) {
                for (Resource r : resources) {
                    // This stub discards the fetched text because nothing is drawn, while VAP
                    // draws the text into its slot in each frame.
                    if ("txt".equals(r.type)) fetchResource.fetchText(r, text -> kotlin.Unit.INSTANCE);
                    else fetchResource.fetchImage(r, bitmap -> {
                        r.bitmap = bitmap;
                        return kotlin.Unit.INSTANCE;
                    });
                }
            }
            if (animListener != null) animListener.onVideoStart();
            playLoop(config, resources, loop);
        });
    }

    private void playLoop(AnimConfig config, List<Resource> resources, int loopsLeft) {
        int frames = Math.max(1, config.totalFrames);
        for (int i = 0; i < frames; i++) {
            int frame = i;
            // onVideoRender fires on a timer, one frame every 1000/fps ms, with nothing decoded,
            // while VAP reports each frame after decoding and rendering it from the mp4.
            handler.postDelayed(() -> {
                if (animListener != null) animListener.onVideoRender(frame, config);
            }, frame * 1000L / Math.max(1, config.fps));
        }
        long length = frames * 1000L / Math.max(1, config.fps);
        handler.postDelayed(() -> {
            if (loopsLeft == Integer.MAX_VALUE || loopsLeft > 1) {
                playLoop(config, resources, loopsLeft == Integer.MAX_VALUE ? loopsLeft : loopsLeft - 1);
                return;
            }
            if (fetchResource != null) fetchResource.releaseResource(resources);
            finish(true);
        }, length);
    }

    private void finish(boolean completed) {
        running = false;
        if (animListener != null) {
            if (completed) animListener.onVideoComplete();
            animListener.onVideoDestroy();
        }
    }

    private void fail(int type, String msg) {
        handler.post(() -> {
            if (animListener != null) {
                animListener.onFailed(type, msg);
                animListener.onVideoDestroy();
            }
        });
    }

    /** The "vapc" box holds the animation's JSON: info {w, h, fps, f} and src [{srcId, srcType, srcTag, w, h}]. */
    static boolean readConfig(byte[] data, AnimConfig config, List<Resource> resources) {
        for (int i = 4; i + 4 <= data.length; i++) {
            if (data[i] != 'v' || data[i + 1] != 'a' || data[i + 2] != 'p' || data[i + 3] != 'c') continue;
            int size = ((data[i - 4] & 0xff) << 24) | ((data[i - 3] & 0xff) << 16) | ((data[i - 2] & 0xff) << 8) | (data[i - 1] & 0xff);
            if (size < 8 || i - 4 + size > data.length) continue;
            try {
                JSONObject json = new JSONObject(new String(data, i + 4, size - 8, StandardCharsets.UTF_8));
                JSONObject info = json.getJSONObject("info");
                config.width = info.getInt("w");
                config.height = info.getInt("h");
                config.fps = info.optInt("fps", config.fps);
                config.totalFrames = info.optInt("f");
                JSONArray src = json.optJSONArray("src");
                for (int k = 0; src != null && k < src.length(); k++) {
                    JSONObject s = src.getJSONObject(k);
                    Resource r = new Resource();
                    r.id = s.optString("srcId");
                    r.type = s.optString("srcType");
                    r.tag = s.optString("srcTag");
                    r.width = s.optInt("w");
                    r.height = s.optInt("h");
                    resources.add(r);
                }
                return config.width > 0 && config.height > 0;
            } catch (org.json.JSONException e) {
                return false;
            }
        }
        return false;
    }
}
