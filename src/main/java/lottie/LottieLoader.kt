package lottie

import com.airbnb.lottie.LottieAnimationView

/**
 * Loads a Lottie animation from a URL into a view and starts it.
 */
object LottieLoader {

    /**
     * An empty URL leaves the view as it is.
     */
    @JvmStatic
    fun loadAnimation(view: LottieAnimationView, url: String?) {
        if (url.isNullOrEmpty()) return
        view.setAnimationFromUrl(url)
        view.playAnimation()
    }
}
