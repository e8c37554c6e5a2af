/*
 * Binds an already inflated layout to typed view references. bind looks up four required child
 * views by resource ID under the given root, casts each to its expected widget type, and returns a
 * holder of them plus the root cast to ConstraintLayout. A labelled block gives every lookup one
 * shared failure path, which turns the ID that failed into its resource name for the exception
 * message.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lannenia.im.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class EmotionIncludeBinding {
    public final ConstraintLayout rootView;

    public final ImageView emotionGif;

    public final ImageView emotionIv;

    public final LottieAnimationView emotionLottie;

    public final SVGAImageView emotionSvga;

    public EmotionIncludeBinding(ConstraintLayout rootView, ImageView emotionGif,
            ImageView emotionIv, LottieAnimationView emotionLottie, SVGAImageView emotionSvga) {
        this.rootView = rootView;
        this.emotionGif = emotionGif;
        this.emotionIv = emotionIv;
        this.emotionLottie = emotionLottie;
        this.emotionSvga = emotionSvga;
    }

    public static EmotionIncludeBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the ID it tried, so the code after
        // the block can name it; reaching the return inside the block means all four views were
        // found.
        missingId: {
            id = R.id.emotion_gif;
            ImageView emotionGif = (ImageView) ChildFinder.findChildViewById(rootView, id);
            if (emotionGif == null) {
                break missingId;
            }

            id = R.id.emotion_iv;
            ImageView emotionIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
            if (emotionIv == null) {
                break missingId;
            }

            id = R.id.emotion_lottie;
            LottieAnimationView emotionLottie = (LottieAnimationView) ChildFinder.findChildViewById(rootView, id);
            if (emotionLottie == null) {
                break missingId;
            }

            id = R.id.emotion_svga;
            SVGAImageView emotionSvga = (SVGAImageView) ChildFinder.findChildViewById(rootView, id);
            if (emotionSvga == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; any other root
            // type fails here with ClassCastException rather than the NullPointerException below.
            return new EmotionIncludeBinding((ConstraintLayout) rootView, emotionGif, emotionIv,
                    emotionLottie, emotionSvga);
        }
        // getResourceName gives the full package:type/entry name, which makes the message readable
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
