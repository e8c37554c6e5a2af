/*
 * Computes how a bgWidth by bgHeight background fits a caller area under ImageView.ScaleType
 * rules, leaving per-axis scales, a summary scale and offsets in public fields. applyScaleType
 * resets the fields and derives width and height ratios, then each scale type picks a ratio and an
 * offset.
 */
package app.util.shapes

import android.widget.ImageView
import android.widget.ImageView.ScaleType
import kotlin.math.max

class ScaleCalculator {
    var translateX = 0f

    var translateY = 0f

    /**
     * Set true when scale comes from the width ratio (for FIT_XY, only when that ratio is strictly
     * larger). It is false when the height ratio is used or nothing is scaled.
     */
    var heightBased = false

    var scaleX = 1f

    var scaleY = 1f

    var scale = 1f

    fun applyScaleType(
        callerWidth: Float,
        callerHeight: Float,
        bgWidth: Float,
        bgHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        if (
            callerWidth == 0f ||
            callerHeight == 0f ||
            bgWidth == 0f ||
            bgHeight == 0f
        ) {
            // This return happens before reset, so a zero dimension leaves the previous results in
            // place.
            return
        }
        // Each branch sets only some fields, so clearing them first keeps earlier values from
        // leaking in.
        reset()
        val dx = (callerWidth - bgWidth) / 2
        val dy = (callerHeight - bgHeight) / 2
        // Comparing these aspect ratios shows which side limits the fit. A larger background ratio
        // means sw is smaller than sh.
        val dargbScale = bgWidth / bgHeight
        val vargbScale = callerWidth / callerHeight
        val sh = callerHeight / bgHeight
        val sw = callerWidth / bgWidth
        when (scaleType) {
            ScaleType.MATRIX -> {
                scale = sw
                heightBased = true
                scaleX = sw
                scaleY = sw
            }
            ScaleType.FIT_XY -> {
                scale = max(sw, sh)
                heightBased = (sw > sh)
                scaleX = sw
                scaleY = sh
            }
            ScaleType.FIT_START -> {
                if (dargbScale > vargbScale) {
                    scale = sw
                    heightBased = true
                    scaleX = sw
                    scaleY = sw
                } else {
                    scale = sh
                    heightBased = false
                    scaleX = sh
                    scaleY = sh
                }
            }
            // Example: a 200x100 caller and a 100x100 background give sw 2 and sh 1. The
            // background ratio 1 is not above 2, so scale is 1 and translateX is (200 - 100) / 2 =
            // 50.
            ScaleType.FIT_CENTER -> {
                if (dargbScale > vargbScale) {
                    scale = sw
                    heightBased = true
                    scaleX = sw
                    scaleY = sw
                    translateY = (callerHeight - bgHeight * scale) / 2
                } else {
                    scale = sh
                    heightBased = false
                    scaleX = sh
                    scaleY = sh
                    translateX = (callerWidth - bgWidth * scale) / 2
                }
            }
            // Makes the same choice as FIT_CENTER, but places all of the leftover space before the
            // image.
            ScaleType.FIT_END -> {
                if (dargbScale > vargbScale) {
                    scale = sw
                    heightBased = true
                    scaleX = sw
                    scaleY = sw
                    translateY = callerHeight - bgHeight * scale
                } else {
                    scale = sh
                    heightBased = false
                    scaleX = sh
                    scaleY = sh
                    translateX = callerWidth - bgWidth * scale
                }
            }
            // The background is not scaled. dx and dy go negative when it is larger than the
            // caller, cropping it evenly on both sides.
            ScaleType.CENTER -> {
                translateX = dx
                translateY = dy
            }
            // Picks the larger ratio so the background covers the whole area. With 200x100 and
            // 100x100, scale is 2 and translateY is (100 - 200) / 2 = -50.
            ScaleType.CENTER_CROP -> {
                if (dargbScale > vargbScale) {
                    scale = sh
                    heightBased = false
                    scaleX = sh
                    scaleY = sh
                    translateX = (callerWidth - bgWidth * scale) / 2
                } else {
                    scale = sw
                    heightBased = true
                    scaleX = sw
                    scaleY = sw
                    translateY = (callerHeight - bgHeight * scale) / 2
                }
            }
            // Centers the background unscaled only when it is strictly smaller on both axes.
            // Otherwise it fits like FIT_CENTER, choosing the smaller ratio, which is then at most
            // 1, so it never enlarges.
            ScaleType.CENTER_INSIDE -> {
                if (bgWidth < callerWidth && bgHeight < callerHeight) {
                    translateX = dx
                    translateY = dy
                } else if (dargbScale > vargbScale) {
                    scale = sw
                    heightBased = true
                    scaleX = sw
                    scaleY = sw
                    translateY = (callerHeight - bgHeight * scale) / 2
                } else {
                    scale = sh
                    heightBased = false
                    scaleX = sh
                    scaleY = sh
                    translateX = (callerWidth - bgWidth * scale) / 2
                }
            }
        }
    }

    fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        heightBased = false
    }
}
