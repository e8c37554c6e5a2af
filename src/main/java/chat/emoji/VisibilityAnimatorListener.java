/*
 * Animator listener that the Lottie load callback attaches to the Lottie view. Only animation end
 * has an effect: it makes the static image visible. The Lottie view is not hidden, and
 * cancellation leaves the image as it was.
 */
package chat.emoji;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final LottieLoadCallback outer;
    public final ImageView imageView;

    public VisibilityAnimatorListener(LottieLoadCallback outer, ImageView imageView) {
        this.outer = outer;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
