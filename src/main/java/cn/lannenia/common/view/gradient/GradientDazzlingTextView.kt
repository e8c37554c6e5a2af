/*
 * Draws its text with a linear gradient shader across the view's width or height and can slide the
 * gradient in a loop. setColor turns color names into the colors array. onSizeChanged and setColor
 * rebuild the gradient from that array and the measured size. onDraw applies the shader and, when
 * animating, shifts it and schedules the next frame. Colors must be ready before the gradient is
 * built, since updateGradient only reads colors.
 */
package cn.lannenia.common.view.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.ColorUtils
import cn.lannenia.common.R

class GradientDazzlingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var gradient: LinearGradient? = null

    private var colorNames: ArrayList<String>? = null

    private var translateOffset = 0f
    private val gradientMatrix = Matrix()
    /**
     * Holds at least two colors once updateColors has run, because LinearGradient needs at least
     * two.
     */
    var colors = intArrayOf()
    /**
     * 是否循环滚动
     */
    var translateAnimate = false
    /**
     * 滚动速度,默认10
     */
    var translateSpeed = 0
    /**
     * 渐变方向：1 水平，2 垂直
     */
    var direction = 0

    companion object {}

    init {
        attrs?.let {
            val obtain =
                context.obtainStyledAttributes(it, R.styleable.GradientDazzlingTextView)

            translateAnimate = obtain.getBoolean(R.styleable.GradientDazzlingTextView_gradient_animate, false)
            translateSpeed = obtain.getInt(R.styleable.GradientDazzlingTextView_gradient_speed, 10)
            direction = obtain.getInt(R.styleable.GradientDazzlingTextView_gradient_direction, 1)
            // Runs only when attributes are given; without them colors stays empty until setColor
            // is called. The gradient itself waits for onSizeChanged.
            updateColors()
            obtain.recycle()
        }
    }

    /**
     * 设置渐变的颜色的name列表
     */
    fun setColor(names: ArrayList<String>?) {
        colorNames = names
        updateColors()
        updateGradient()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the frame loop. Nothing turns it back on after reattaching, so callers must set
        // translateAnimate again.
        translateAnimate = false
    }

    override fun onDraw(canvas: Canvas) {
        // Set before super.onDraw so the text is painted with the gradient; a null gradient clears
        // the shader and the plain text color is used.
        paint.shader = gradient
        super.onDraw(canvas)
        if (translateAnimate) {
            when (direction) {
                1 -> {
                    // Uses integer division: width 300 and speed 10 add 30 px per frame. Past 600
                    // the offset jumps back to -300, so the band sweeps from before the left edge
                    // to beyond the right one.
                    translateOffset += if (translateSpeed != 0) (measuredWidth / translateSpeed).toFloat() else 0f
                    if (translateOffset > (measuredWidth * 2)) {
                        translateOffset = (-measuredWidth).toFloat()
                    }
                    gradientMatrix.setTranslate(translateOffset, 0f)
                }
                else -> {
                    // Any direction other than 1 animates vertically.
                    translateOffset += if (translateSpeed != 0) (measuredHeight / translateSpeed).toFloat() else 0f
                    if (translateOffset > (measuredHeight * 2)) {
                        translateOffset = (-measuredHeight).toFloat()
                    }
                    gradientMatrix.setTranslate(0f, translateOffset)
                }
            }
            gradient?.setLocalMatrix(gradientMatrix)
            // Each draw posts the next one about 20 ms later, while translateAnimate stays true.
            postInvalidateDelayed(20)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    private fun updateColors() {
        // Colors are taken from the text color at call time, so a later text color change needs
        // another setColor.
        val colors: MutableList<Int> = mutableListOf()
        if (colorNames == null) {
            colors.add(currentTextColor)
            colors.add(currentTextColor)
        } else {
            colorNames?.forEach {
                // Empty names are skipped, and a list with none left falls back to the text color.
                if (it.isNotEmpty()) {
                    colors.add(ColorUtils.parseColor(it))
                }
            }
            if (colors.isEmpty()) {
                colors.add(currentTextColor)
            }
            if (colors.size == 1) {
                colors.add(colors[0])
            }
        }
        this.colors = colors.toIntArray()
    }

    private fun updateGradient() {
        // Before measurement there is no size to span, so the gradient stays unset until
        // onSizeChanged.
        if (measuredWidth > 0 && measuredHeight > 0) {
            // A direction other than 1 or 2 builds nothing and keeps any earlier gradient.
            when (direction) {
                1 -> {
                    gradient = LinearGradient(
                        0f,
                        0f,
                        measuredWidth.toFloat(),
                        0f,
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                }
                2 -> {
                    gradient = LinearGradient(
                        0f,
                        0f,
                        0f,
                        measuredHeight.toFloat(),
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
    }
}
