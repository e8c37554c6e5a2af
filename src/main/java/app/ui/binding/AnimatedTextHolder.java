/*
 * Mutable holder pairing a Lottie animation view with a message TextView; both fields start null.
 */
package app.ui.binding;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedTextHolder {
    public LottieAnimationView animationView;
    public TextView messageText;
}
