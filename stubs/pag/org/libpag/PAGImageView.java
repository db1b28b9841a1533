// Stand-in for libpag (org.libpag, an animation renderer): an image-style view that holds a composition and its
// play state (drawing nothing of its own).
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {
    /** Playback events of a PAGImageView. */
    public interface PAGImageViewListener {
        /**
         * This stub has no addListener, so these events never fire; libpag's PAGImageView reports
         * them to listeners added with addListener while it plays.
         */
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private PAGComposition composition;
    private int repeatCount = 1;
    private int scaleMode = 1;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGComposition newComposition) {
        composition = newComposition;
        if (composition == null) playing = false;
    }

    public void setPathAsync(String path, PAGFile.LoadListener listener) {
        PAGFile.LoadAsync(path, listener);
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
    }

    public void play() {
        playing = composition != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
