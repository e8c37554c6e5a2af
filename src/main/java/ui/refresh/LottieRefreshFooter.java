/*
 * Refresh footer built from an inflated layout that holds a Lottie view. Start plays the
 * animation, reset cancels it and rewinds to the first frame, returning 0. The inflated view is
 * what the refresh layout hosts.
 */
package ui.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.lannenia.common.R;

import com.airbnb.lottie.LottieAnimationView;

public class LottieRefreshFooter extends AbstractFooter {
    public Context context;
    public View footerView;
    public LottieAnimationView lottieView;

    public LottieRefreshFooter(Context context) {
        this.context = context;
        // Inflated with no parent, so the refresh layout that hosts getView() is left to attach
        // it.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_footer, null);
        lottieView = footerView.findViewById(R.id.view_lottie_load);
    }

    @Override
    public int resetAnimation(View refreshLayout) {
        lottieView.cancelAnimation();
        // Rewinds to the first frame so the next playAnimation starts from the beginning.
        lottieView.setProgress(0);
        return 0;
    }

    @Override
    public void startAnimation(View refreshLayout) {
        lottieView.playAnimation();
    }

    @Override
    public View getView() {
        return footerView;
    }
}
