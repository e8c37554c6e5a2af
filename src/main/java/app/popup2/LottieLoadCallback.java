/*
 * Receives the HTTP response for a Lottie emoticon and parses its body into a composition. On
 * success it shows the popup over the anchor and plays the animation. A failed request, an empty
 * body, a parse exception or a null composition each close the popup.
 */
package app.popup2;

import android.view.View;

import app.util.LogUtils;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse2;

public class LottieLoadCallback implements HttpCallback {
    public final EmoticonPopup popup;
    public final View anchorView;

    public LottieLoadCallback(EmoticonPopup popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
    }

    private void showLottieComposition(View view, LottieComposition composition) {
        if (composition == null) {
            popup.dismiss();
            return;
        }
        popup.showAtView(view);
        popup.binding.emotionInclude.lottieView.setVisibility(View.VISIBLE);
        popup.binding.emotionInclude.lottieView.setComposition(composition);
        popup.binding.emotionInclude.lottieView.playAnimation();
        // The added listener closes the popup two seconds after playback ends.
        popup.binding.emotionInclude.lottieView.addAnimatorListener(new AnimationEndDismisser(this, view));
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        popup.dismiss();
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse2 response) {
        try {
            if (response.body() == null) {
                popup.dismiss();
                return;
            }
            // Parsing completes through the callback, so the popup is placed only once the
            // composition is ready.
            LottieComposition.Factory.fromJsonString(response.body().toString(), composition -> showLottieComposition(anchorView, composition));
        } catch (Exception exception) {
            LogUtils.error(exception.getMessage());
            popup.dismiss();
        }
    }
}
