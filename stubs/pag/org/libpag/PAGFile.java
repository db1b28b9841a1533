// Stand-in for libpag (org.libpag): a .pag animation file. No decoding here: a file that exists (an asset, a local
// path, or a URL that downloads) loads as a composition, anything else gives null.
package org.libpag;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PAGFile extends PAGComposition {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public String path() {
        return path;
    }

    public interface LoadListener {
        void onLoad(PAGFile result);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) return null;
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(String path) {
        return path != null && new File(path).isFile() ? new PAGFile(path) : null;
    }

    /** Loads off the main thread and answers on it, as the views' setPathAsync does. */
    static void LoadAsync(String path, LoadListener listener) {
        new Thread(() -> {
            PAGFile file = Load(path);
            if (file == null && path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
                try (InputStream in = new URL(path).openStream()) {
                    while (in.read() != -1) {
                    }
                    file = new PAGFile(path);
                } catch (IOException | RuntimeException ignored) {
                }
            }
            PAGFile result = file;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onLoad(result);
            });
        }, "pag-load").start();
    }
}
