/*
 * Draws text filled with a linear gradient and can slide that gradient along the text on every
 * frame. setColor stores color strings, updateColors turns them into the colors array, and
 * updateGradient builds a LinearGradient across the measured width (direction 1) or height
 * (direction 2). onDraw installs the gradient as the paint shader, then, when animation is on,
 * shifts it through shaderMatrix and schedules the next frame. The gradient exists only after the
 * view has a nonzero size.
 */
package com.lannenia.work.view.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.lannenia.common.R
import app.util.ColorUtils

/**
 *
 * @ClassName: GradientDazzlingTextView
 */
class GradientDazzlingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null until the view is measured; updateGradient also leaves it unchanged when direction is
     * neither 1 nor 2.
     */
    private var gradient: LinearGradient? = null
    private var colorStrings: ArrayList<String>? = null
    /**
     * Shift of the gradient in pixels, carried from frame to frame along x or y depending on
     * direction.
     */
    private var translateOffset = 0f
    private val shaderMatrix = Matrix()
    var colors = intArrayOf()
    var translateAnimate = false
    var translateSpeed = 0
    var direction = 0

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GradientDazzlingTextView)
            translateAnimate = typedArray.getBoolean(R.styleable.GradientDazzlingTextView_gradient_animate, false)
            translateSpeed = typedArray.getInt(R.styleable.GradientDazzlingTextView_gradient_speed, 10)
            // Direction 1 is horizontal; onDraw animates along the height for every other value,
            // while updateGradient builds a gradient only for 1 or 2.
            direction = typedArray.getInt(R.styleable.GradientDazzlingTextView_gradient_direction, 1)
            // colorStrings is still null here, so colors becomes two copies of the current text
            // color.
            updateColors()
            typedArray.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the self-rescheduling frame loop in onDraw; it stays off after reattach until a
        // caller sets translateAnimate again.
        translateAnimate = false
    }

    override fun onDraw(canvas: Canvas) {
        // Set before super.onDraw so the text is painted with the gradient; a null gradient draws
        // the text with no shader.
        paint.shader = gradient
        super.onDraw(canvas)
        if (translateAnimate) {
            if (direction == 1) {
                // The step uses integer division: width 300 and speed 10 give 30 pixels per frame,
                // so the offset climbs past 600 and then jumps back to -300.
                translateOffset += measuredWidth / translateSpeed
                if (translateOffset > measuredWidth * 2) {
                    translateOffset = (-measuredWidth).toFloat()
                }
                shaderMatrix.setTranslate(translateOffset, 0f)
            } else {
                translateOffset += measuredHeight / translateSpeed
                if (translateOffset > measuredHeight * 2) {
                    translateOffset = (-measuredHeight).toFloat()
                }
                shaderMatrix.setTranslate(0f, translateOffset)
            }
            gradient?.setLocalMatrix(shaderMatrix)
            // Each animated frame posts the next one 20 ms later, which keeps the sweep running.
            postInvalidateDelayed(20L)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient's end point is the view size, so it is rebuilt whenever the size changes.
        updateGradient()
    }

    fun setColor(array: ArrayList<String>?) {
        this.colorStrings = array
        updateColors()
        updateGradient()
    }

    fun updateGradient() {
        if (measuredWidth > 0 && measuredHeight > 0) {
            if (direction == 1) {
                gradient = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
            } else if (direction == 2) {
                gradient = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), colors, null, Shader.TileMode.CLAMP)
            }
        }
    }

    fun updateColors() {
        val arrayList = ArrayList<Int>()
        if (colorStrings.isNullOrEmpty()) {
            // With no strings, two copies of the text color give a solid fill.
            arrayList.add(currentTextColor)
            arrayList.add(currentTextColor)
            colors = arrayList.toIntArray()
        } else {
            if ((colorStrings?.size ?: 0) > 1) {
                colorStrings?.forEachIndexed { _, item ->
                    if (item.isNotEmpty()) {
                        arrayList.add(ColorUtils.parseColor(item))
                    }
                }
                // Empty entries are skipped; LinearGradient needs two colors, so the first one (or
                // the text color) is repeated.
                while (arrayList.size < 2) arrayList.add(arrayList.firstOrNull() ?: currentTextColor)
            } else {
                val string = colorStrings?.get(0)?.let { ColorUtils.parseColor(it) }?.let {
                    // A single entry yields two copies of its parsed color; a parse result of 0
                    // falls back to the text color.
                    if (it == 0) currentTextColor else it
                } ?: currentTextColor

                arrayList.add(string)
                arrayList.add(string)
            }
            colors = arrayList.toIntArray()
        }
    }

    companion object
}
