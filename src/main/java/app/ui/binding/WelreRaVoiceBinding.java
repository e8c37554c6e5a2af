/*
 * Binds the view_small_note_send_voice_message layout: an ImageView, a Chronometer, a TextView and
 * two LottieAnimationViews under a ConstraintLayout root. inflate creates the tree and passes it
 * to bind, which finds the five children by ID in order and throws a NullPointerException naming
 * the first one missing. The root is stored as both rootView and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class WelreRaVoiceBinding {
    public final ConstraintLayout rootView;
    public final ImageView greetActionImg;
    public final Chronometer greetChronometer;
    public final TextView greetRetryTxt;
    public final LottieAnimationView greetVoiceAnimationLeft;
    public final LottieAnimationView greetVoiceAnimationRight;
    /**
     * Same object as rootView, set from the one root that bind passes twice.
     */
    public final ConstraintLayout rootLayout;

    public WelreRaVoiceBinding(ConstraintLayout constraintLayout, ImageView imageView, Chronometer chronometer, TextView textView, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.greetActionImg = imageView;
        this.greetChronometer = chronometer;
        this.greetRetryTxt = textView;
        this.greetVoiceAnimationLeft = lottieAnimationView;
        this.greetVoiceAnimationRight = lottieAnimationView2;
        this.rootLayout = constraintLayout2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static WelreRaVoiceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent, if any, is used only for layout params because attachToRoot is false. With z
     * true the view is added to viewGroup before bind runs, and a null viewGroup then throws.
     */
    public static WelreRaVoiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.view_small_note_send_voice_message, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Lookups go greet_action_img, greet_chronometer, greet_retry_txt, then the left and right
     * animations. i tracks the current ID, so if only greet_voice_animation_right is absent, the
     * message names it.
     */
    public static WelreRaVoiceBinding bind(View view) {
        int i = R.id.greet_action_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.greet_chronometer;
            Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(view, i);
            if (chronometer != null) {
                i = R.id.greet_retry_txt;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.greet_voice_animation_left;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                    if (lottieAnimationView != null) {
                        i = R.id.greet_voice_animation_right;
                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                        if (lottieAnimationView2 != null) {
                            // The root cast runs only after all five children were found.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            return new WelreRaVoiceBinding(constraintLayout, imageView, chronometer, textView, lottieAnimationView, lottieAnimationView2, constraintLayout);
                        }
                    }
                }
            }
        }
        // getResourceName maps the numeric ID in i back to its resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw nullPointerException;
    }
}
