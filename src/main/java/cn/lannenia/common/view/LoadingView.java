/*
 * Loading overlay that inflates layout_loading into itself and plays a Lottie animation while
 * visible. initView runs from the constructor and leaves it hidden. show and showWithBackground
 * make it visible and start the animation, and hide reverses both. A registered content view is
 * shown or hidden opposite to the overlay.
 */
package cn.lannenia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.lannenia.common.R;

import com.airbnb.lottie.LottieAnimationView;

public class LoadingView extends FrameLayout {
    public LottieAnimationView lottieView;
    public FrameLayout rootLayout;
    public View contentView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, this);
        lottieView = (LottieAnimationView) findViewById(R.id.loading_lottie);
        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        // Starts hidden; at this point contentView is still null, so the content toggle does
        // nothing.
        hide();
    }

    public void hide() {
        setVisibility(View.GONE);
        //停止动画
        lottieView.cancelAnimation();
        setContentVisible(true);
    }

    public void show() {
        showWithBackground(0);
    }

    public void startLoading() {
        show();
    }

    public void stopLoading() {
        hide();
    }

    /**
     * @param resId 背景色
     */
    public void showWithBackground(int resId) {
        setVisibility(View.VISIBLE);
        // Avoids restarting an animation that is already running.
        if (!lottieView.isAnimating()) {
            lottieView.playAnimation();
        }
        // resId is a color resource id; 0 keeps the current background.
        if (resId != 0) {
            rootLayout.setBackgroundColor(getResources().getColor(resId));
        }
        setContentVisible(false);
    }

    public void setContentView(View contentView) {
        // The view is only toggled, never added to this layout.
        this.contentView = contentView;
    }

    public void setContentVisible(boolean visible) {
        if (contentView == null) {
            return;
        }

        contentView.setVisibility(visible ? VISIBLE : GONE);
    }
}
