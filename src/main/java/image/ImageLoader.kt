package image

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Lottie 动画加载：从网络地址加载并循环播放。
 */
object ImageLoader {

    /**
     * An empty url stops whatever the view is playing and loads nothing.
     */
    @JvmStatic
    fun loadLottie(view: LottieAnimationView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.cancelAnimation()
            return
        }
        view.setAnimationFromUrl(url)
        view.repeatCount = LottieDrawable.INFINITE
        view.playAnimation()
    }
}
