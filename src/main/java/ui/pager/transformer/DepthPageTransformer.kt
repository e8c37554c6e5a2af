/*
 * Scales ViewPager2 pages by their distance from the current page, shrinking them linearly to
 * minScale one page away. It also slides the scaling pivot toward the edge next to the centre
 * page, so neighbouring pages appear to recede behind it.
 */
package ui.pager.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer(private val minScale: Float) : ViewPager2.PageTransformer {


    private val pivotRatio = 0.5f

    override fun transformPage(view: View, position: Float) {
        view.elevation = -abs(position)//设置Z轴阴影
        val pageWidth = view.width
        view.pivotY = (view.height / 2).toFloat()//页面中心为缩放中心
        view.pivotX = (pageWidth / 2).toFloat()//页面中心为缩放中心
        // Beyond one page to the left, the page stays at minScale with its pivot on the right
        // edge, which matches the left-side formula at -1.
        if (position < -1) {
            view.scaleX = minScale
            view.scaleY = minScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                // For example, with minScale 0.8 and position -0.5, the scale is 0.8 + 0.2 × 0.5 =
                // 0.9 and pivotX is 0.75 of the width.
                val scaleFactor = minScale + (1 - minScale) * (1 + position)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (pivotRatio + -position * pivotRatio)
            } else {
                // With minScale 0.8 and position 0.5, the scale is 0.9 and pivotX is 0.25 of the
                // width; at 1, the pivot reaches 0, matching the far-right branch.
                val scaleFactor = minScale + (1 - minScale) * (1 - position)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (pivotRatio * (1 - position))
            }
        } else {
            view.pivotX = 0f
            view.scaleX = minScale
            view.scaleY = minScale
        }
    }

}
