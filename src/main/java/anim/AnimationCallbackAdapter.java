package anim;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGA playback callback with empty defaults. The SVGA events are also reported through
 * animation-style hooks: the first step is the start, pause is paused, repeat is repeat, and the
 * finish is both end and finished. Subclasses override only what they need.
 */
public class AnimationCallbackAdapter implements SVGACallback {
    // Set by the first step of a run, cleared when the run finishes.
    private boolean started;

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationFinished() {
    }

    public void onAnimationCancel() {
    }

    public void onAnimationRepeat() {
    }

    public void onAnimationPaused() {
    }

    @Override
    public void onPause() {
        onAnimationPaused();
    }

    @Override
    public void onFinished() {
        started = false;
        onAnimationEnd();
        onAnimationFinished();
    }

    @Override
    public void onRepeat() {
        onAnimationRepeat();
    }

    @Override
    public void onStep(int frame, double percentage) {
        if (!started) {
            started = true;
            onAnimationStart();
        }
    }
}
