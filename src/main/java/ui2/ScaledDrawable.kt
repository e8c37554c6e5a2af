package ui2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable with its bounds set to its own size, ready for setCompoundDrawables. */
fun Context.getScaledDrawable(resId: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(this, resId)
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    return drawable
}
