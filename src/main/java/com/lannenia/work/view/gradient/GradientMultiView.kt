/*
 * Shows a gradient text line with an optional SVGA animation anchored to it. The inflated layout
 * holds a placeholder TextView, a GradientDazzlingTextView and an SVGAImageView, and init copies
 * the same color, size and bold settings onto both text views. bind sets the text, applies colors
 * through GradientTextHelper and, when a url is given, anchors the SVGA view to the text or the
 * placeholder and loads it. setGradientText drops custom colors and any SVGA.
 */
package com.lannenia.work.view.gradient

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.R
import helper.GradientTextHelper
import app.image.ImageLoaderHolder

class GradientMultiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var placeholderView: TextView
    private var textGravity = 0
    val gradientDazzlingTextView: GradientDazzlingTextView
    private var svgaView: SVGAImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_group_gradient, this, true)
        placeholderView = findViewById(R.id.placeholder_tv)
        gradientDazzlingTextView = findViewById(R.id.gradientDazzlingTxt)
        svgaView = findViewById(R.id.gradientDazzlingSvga)

        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.GradientViewGroup)
        val colorStateList: ColorStateList? =
            typedArray.getColorStateList(R.styleable.GradientViewGroup_gradient_text_color)
        val fontSize: Int =
            typedArray.getInteger(R.styleable.GradientViewGroup_gradient_text_size, 0)
        val fontBold = typedArray.getBoolean(
            R.styleable.GradientViewGroup_gradient_text_bold, true
        )
        textGravity = typedArray.getInteger(R.styleable.GradientViewGroup_gradient_text_gravity, 0)
        typedArray.recycle()
        if (fontBold) {
            gradientDazzlingTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // Only the default color of the state list is used; with no attribute the text is black.
        gradientDazzlingTextView.setTextColor(colorStateList?.defaultColor ?: Color.BLACK)
        // The integer size is applied in dip and is 0 when the attribute is absent.
        gradientDazzlingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize.toFloat())
        if (fontBold) {
            placeholderView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // The placeholder gets the same styling as the gradient text.
        placeholderView.setTextColor(colorStateList?.defaultColor ?: Color.BLACK)
        placeholderView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize.toFloat())
    }

    private fun setGradientDazzlingSvga(url: String?) {
        // A null or empty url hides the SVGA view; otherwise it is re-anchored before being shown
        // and loaded.
        if (TextUtils.isEmpty(url)) {
            svgaView.visibility = View.GONE
        } else {
            alignSvgaToText()
            svgaView.visibility = View.VISIBLE
            ImageLoaderHolder.getInstance().loadWithResultListener(context, svgaView, url, null, null)
        }
    }

    fun clearSvga() {
        ImageLoaderHolder.getInstance().clear(context, svgaView)
    }

    fun centerGradientText() {
        // Only ConstraintLayout params get new anchors; any other params are reassigned unchanged.
        val layoutParams = gradientDazzlingTextView.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.c()
            // constrain to the parent; gravity 1 also sets the fourth side
            if (textGravity == 1) {
                layoutParams.t = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.v = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.i = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.l = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                layoutParams.t = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.i = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.l = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        // Reassigning the params makes the view apply the changed constraints.
        gradientDazzlingTextView.layoutParams = layoutParams
    }

    fun alignSvgaToText() {
        val layoutParams = svgaView.layoutParams
        layoutParams?.let {
            if (it is ConstraintLayout.LayoutParams) {
                it.c()
                // Texts of four or more characters anchor the SVGA view to the gradient text on
                // all four assigned fields; shorter ones anchor it to the placeholder.
                if (gradientDazzlingTextView.text.length >= 4) {//这里根据需要调整
                    it.t = R.id.gradientDazzlingTxt
                    it.v = R.id.gradientDazzlingTxt
                    it.i = R.id.gradientDazzlingTxt
                    it.l = R.id.gradientDazzlingTxt
                } else {
                    it.t = R.id.placeholder_tv
                    it.v = R.id.placeholder_tv
                    it.i = R.id.placeholder_tv
                    it.l = R.id.placeholder_tv
                }
            }
        }
        svgaView.layoutParams = layoutParams
    }

    fun bind(text: String?, url: String?, textColor: String?, adorn: ArrayList<String>?) {
        text?.let {
            // This return leaves bind itself, so null or empty text keeps the previous text,
            // colors and SVGA state.
            if (TextUtils.isEmpty(it)) {
                return
            }
            gradientDazzlingTextView.text = text
            // INVISIBLE keeps the placeholder in the layout so the SVGA view can still be anchored
            // to it; with no url it is removed.
            if (TextUtils.isEmpty(url)) {
                placeholderView.visibility = View.GONE
            } else {
                placeholderView.visibility = View.INVISIBLE
            }
            centerGradientText()
            // The SVGA step runs after the text is set, since alignSvgaToText picks its anchor
            // from the text length.
            GradientTextHelper.applyGradient(gradientDazzlingTextView, textColor, adorn)
            setGradientDazzlingSvga(url)
        }
    }

    fun setGradientText(text: String?) {
        text?.let {
            if (TextUtils.isEmpty(text)) {
                return@setGradientText
            }
            gradientDazzlingTextView.text = it
            // Passing null resets the gradient to two copies of the current text color, a solid
            // fill.
            gradientDazzlingTextView.setColor(null)
            // Clears any SVGA left by an earlier bind before the view is hidden.
            clearSvga()
            svgaView.visibility = View.GONE
            placeholderView.visibility = View.GONE
            centerGradientText()
        }
    }

    fun setTextSize(size: Float) {
        // Only the gradient text changes size; the placeholder keeps the size set in init.
        gradientDazzlingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    fun setTextStyle(fontBold: Boolean) {
        // As with setTextSize, only the gradient text view is restyled.
        if (fontBold) {
            gradientDazzlingTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            gradientDazzlingTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
