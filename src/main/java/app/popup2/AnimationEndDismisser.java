/*
 * Closes the emoticon popup two seconds after a Lottie animation ends. The start, cancel and
 * repeat events are ignored, so a cancelled animation leaves the popup open.
 */
package app.popup2;

import android.animation.Animator;
import android.view.View;

public class AnimationEndDismisser implements Animator.AnimatorListener {

    public final LottieLoadCallback owner;
    public final View view;

    public AnimationEndDismisser(LottieLoadCallback owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    private void dismissPopup() {
        owner.popup.dismiss();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posted on the anchor view, so the 2000 ms delay runs on that view's message queue.
        view.postDelayed(this::dismissPopup, 2000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
