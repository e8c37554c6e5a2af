/*
 * Sets up a two-slide drawable carousel on top of Banner once. It positions the indicator row with
 * a bottom margin chosen by the large flag, then sets indicator drawables and sizes, hands over
 * the slides and starts it.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.ixririo.dbeat.R
import com.lannenia.base.view.banner.Banner
import banner.BannerData
import ui2.dpToPx

class LoginBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Banner(context, attrs, defStyleAttr) {

    /**
     * Slide whose path is a drawable resource id; it always reports not being a video.
     */
    class BannerItem(val resId: Int) : BannerData {
        override fun getUrlPath(): Int = resId
        override fun isVideo(): Boolean = false
    }

    private var initialized = false

    fun setLoginType(large: Boolean) {
        // The guard makes later calls do nothing, so the large value from the first call stays in
        // effect.
        if (initialized) return
        val list = arrayListOf(
            BannerItem(R.drawable.login_banner1),
            BannerItem(R.drawable.login_banner2),
        )

        (findViewById<LinearLayout>(R.id.circleIndicator)?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // Runs only when the indicator container is found and has FrameLayout params;
            // otherwise its placement is left as is.
            gravity = Gravity.CENTER_HORIZONTAL
            marginEnd = 0
            bottomMargin = dpToPx(if (large) 30 else 15)
        }
        setIndicatorDrawables(R.drawable.banner_indicator_selected, R.drawable.banner_indicator_login)
        setIndicatorSizes(dpToPx(6), dpToPx(4), dpToPx(9), dpToPx(4))
        setImages(list)
        start()
        initialized = true


    }
}
