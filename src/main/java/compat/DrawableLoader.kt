/*
 * Resolves a drawable resource through ContextCompat, against the given context's theme.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** 按资源 id 取 Drawable（随主题） */
object DrawableLoader {

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
