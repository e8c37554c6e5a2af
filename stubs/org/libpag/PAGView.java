// Stand-in for libpag's PAGView (com.tencent.tav:libpag is served and stays on the class path for its resources, but
// its PAGView renders through libpag's native library and OpenGL, which can't run on the JVM): a plain view that
// draws nothing and keeps the composition (the file), repeat count, scale mode and progress; play() reports the
// animation's start and, once posted, its end to the listeners. The compiled stand-in replaces the AAR's class in
// target/classes.
package org.libpag;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final ArrayList<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private int scaleMode = PAGScaleMode.LetterBox;
    private double progress;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        if (playing) {
            stop();
        }
        this.composition = composition;
        progress = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Starts the composition (none: nothing happens); its end is reported once the posted frame runs. */
    public void play() {
        if (composition == null || playing) {
            return;
        }
        playing = true;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        post(() -> {
            if (!playing) {
                return;
            }
            playing = false;
            progress = 1;
            for (PAGViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationEnd(this);
            }
        });
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }
}
