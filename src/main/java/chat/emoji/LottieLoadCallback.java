/*
 * Downloads a Lottie JSON body over OkHttp, parses it into a composition and plays it in the
 * Lottie view. A VisibilityAnimatorListener reveals the static image when the animation ends. The
 * static image is shown instead on network failure, a missing body, any read or parse exception,
 * or a null composition.
 */
package chat.emoji;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

import app.util.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LottieLoadCallback implements Callback {
    public final RoomEmojiItem outer;
    public final ImageView imageView;
    public final LottieAnimationView lottieView;

    public LottieLoadCallback(RoomEmojiItem outer, ImageView imageView, LottieAnimationView lottieView) {
        this.outer = outer;
        this.imageView = imageView;
        this.lottieView = lottieView;
    }

    private void applyComposition(ImageView imageView, LottieAnimationView lottieView, LottieComposition composition) {
        if (composition == null) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.setComposition(composition);
            lottieView.playAnimation();
            lottieView.addAnimatorListener(new VisibilityAnimatorListener(this, imageView));
        }
    }

    @Override
    public void onFailure(Call call, IOException error) {
        // OkHttp delivers this callback off the UI thread, so the visibility change is posted to
        // the view's thread rather than applied directly.
        imageView.post(() -> imageView.setVisibility(View.VISIBLE));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.body() == null) {
                imageView.post(() -> imageView.setVisibility(View.VISIBLE));
                return;
            }
            // string() reads the whole body into memory; a read or parse exception lands in the
            // catch below and falls back to the static image.
            LottieComposition.Factory.fromJsonString(response.body().string(), composition -> applyComposition(imageView, lottieView, composition));
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            imageView.post(() -> imageView.setVisibility(View.VISIBLE));
        }
    }
}
