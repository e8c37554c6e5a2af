/*
 * Shows a loaded drawable left of a TextView's text, sized 22 by 20 dp, because
 * setCompoundDrawables uses the drawable's preset bounds.
 */
package lantaren

import android.graphics.drawable.Drawable
import android.widget.TextView
import listener.DrawableTarget
import ui2.dpToPx

class RoomDescIconTarget(private val textView: TextView) : DrawableTarget() {
    override fun onDrawableReady(drawable: Drawable?) {
        drawable?.setBounds(0, 0, 22.dpToPx(), 20.dpToPx())
        textView.setCompoundDrawables(drawable, null, null, null)
    }
}
