/*
 * Shows a Lottie animation as the pull-to-refresh header: the constructor inflates the header
 * layout and finds the animation view, and each state change starts or cancels its playback.
 */
package app.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.lannenia.common.R;

import com.airbnb.lottie.LottieAnimationView;

public class LottieRefreshHeader extends BaseRefreshHeader {

    public LottieAnimationView lottieView;

    public View headerView;

    public LottieRefreshHeader(Context context) {
        // With a null parent, the layout's root parameters are not applied here; they come from
        // the container that attaches the view.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, null);
        lottieView = (LottieAnimationView) headerView.findViewById(R.id.view_lottie_refresh);
    }

    @Override
    public View getView() {
        return headerView;
    }

    @Override
    public int getHeaderOffset(View header) {
        // Returns 0 for any header.
        return 0;
    }

    @Override
    public void onReset(View header) {

    }

    @Override
    public void onStateChange(View header, boolean isActive) {
        if (isActive) {
            // When active, playAnimation() is called only if isAnimating() returns false; every inactive change calls
            // cancelAnimation().
            if (!lottieView.isAnimating()) {
                lottieView.playAnimation();
            }
        } else {
            lottieView.cancelAnimation();
        }
    }

}
