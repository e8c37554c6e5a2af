/*
 * Loader target that sets the ready drawable as the view's background instead of an image source.
 */
package valnevo

import android.graphics.drawable.Drawable
import android.view.View
import listener.DrawableTarget

class FullLevelBgCallback(private val view: View) : DrawableTarget() {

    override fun onDrawableReady(drawable: Drawable) {
        view.background = drawable
    }

}
