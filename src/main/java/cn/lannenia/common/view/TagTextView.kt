/*
 * Builds a small single-line, bold, centered label from code only, with 10dp text, an optional
 * rounded filled background with an optional 1dp stroke, and an optional start icon. All styling
 * is applied once in init from the constructor arguments; later changes go through the normal
 * TextView setters.
 */
package cn.lannenia.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.util.DensityUtils

/**
 * There is no XML constructor, so this view can only be created from code.
 */
@SuppressLint("ViewConstructor")
class TagTextView(
    context: Context,
    textColor: Int,
    strokeColor: Int,
    bgColor: Int,
    text: String,
    iconResId:Int = 0
) :
    AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
        setPadding(
            DensityUtils.dp2px(context, 5F),
            DensityUtils.dp2px(context, 2F),
            DensityUtils.dp2px(context, 5F),
            DensityUtils.dp2px(context, 2F)
        )
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setTextColor(textColor)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        // A bgColor of 0 keeps the default background and also skips the stroke, whatever
        // strokeColor is.
        if (bgColor != 0) {
            var gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(bgColor)
            gradientDrawable.cornerRadius = DensityUtils.dp2px(context, 12F).toFloat()
            // The stroke is added only when strokeColor is nonzero. A strokeColor of 0
            // (fully transparent) means no stroke.
            if (strokeColor != 0){
                gradientDrawable.setStroke(DensityUtils.dp2px(context, 1F), strokeColor)
            }
            background = gradientDrawable
        }
        includeFontPadding = false
        typeface = Typeface.DEFAULT_BOLD
        compoundDrawablePadding = DensityUtils.dp2px(context, 1F)
        // An iconResId of 0 means no start drawable, so the 1dp compound padding only shows when
        // an icon is set.
        setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
        setText(text)
    }
}
