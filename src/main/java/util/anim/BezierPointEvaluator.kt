/*
 * Moves a Point along a quadratic Bézier curve between the start and end, pulled toward a fixed
 * control point, for use by a property animator.
 */
package util.anim

import android.animation.TypeEvaluator
import android.graphics.Point

/**
 * 二次贝塞尔曲线估值器
 */
class BezierPointEvaluator(private val center: Point) : TypeEvaluator<Point> {

    /**
     * For example, take fraction 0.5, start (0,0), center (100,200) and end (200,0). Then x =
     * 0.25·0 + 0.5·100 + 0.25·200 = 100 and y = 0.5·200 = 100, giving (100,100). toInt truncates
     * toward zero.
     */
    override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
        val x =
            (1 - fraction).let { it * it }
                .times(startValue.x).plus((2 * fraction * (1 - fraction)).times(center.x))
                .plus(fraction * fraction * endValue.x).toInt()
        val y =
            (1 - fraction).let { it * it }
                .times(startValue.y).plus((2 * fraction * (1 - fraction)).times(center.y))
                .plus(fraction * fraction * endValue.y).toInt()
        return Point(x, y)
    }

}
