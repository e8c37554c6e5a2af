/*
 * Loader target that sets the ready drawable as the view's background; setLevelBackground uses it
 * for hidden-level cards.
 */
package valnevo

import android.graphics.drawable.Drawable
import android.view.View
import listener.DrawableTarget

class LevelBgCallback(private val view: View) : DrawableTarget() {

    override fun onDrawableReady(drawable: Drawable) {
        view.background = drawable
    }

}
