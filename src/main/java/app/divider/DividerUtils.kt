/*
 * Reads the theme's divider start and end inset attributes from a Context as pixel sizes, falling
 * back to 0 when an attribute is unset, and recycles each TypedArray once its value is read.
 */
package app.divider

import android.content.Context
import com.fondesa.recyclerviewdivider.R

internal fun Context.getDividerInsetEnd(): Int {
    val typedArray = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerInsetEnd))
    val dimensionPixelSize = typedArray.getDimensionPixelSize(0, 0)
    typedArray.recycle()
    return dimensionPixelSize
}

internal fun Context.getDividerInsetStart(): Int {
    val typedArray = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerInsetStart))
    val dimensionPixelSize = typedArray.getDimensionPixelSize(0, 0)
    typedArray.recycle()
    return dimensionPixelSize
}
