/*
 * Binds one settings row view: the constructor finds the title, icon, hint and arrow views and
 * applies the given values once, and the setters later change hint text, arrow visibility and
 * click handling.
 */
package app.settings2

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixririo.dbeat.R

class SettingItemHolder(
    private val itemView: View,
    iconRes: Int,
    title: String,
    hint: String?,
    hintSize: Float,
    arrowVisible: Boolean
) {
    private var titleView: TextView? = null
    private val iconView: ImageView?
    private var hintView: TextView? = null
    private var nextView: ImageView? = null

    init {
        titleView = itemView.findViewById(R.id.tv_item_title)
        iconView = itemView.findViewById(R.id.iv_left_icon)
        hintView = itemView.findViewById(R.id.tv_hint)
        nextView = itemView.findViewById(R.id.iv_next)
        
        titleView?.let {
            it.text = title
            // An empty title hides the title view instead of leaving blank space.
            it.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
        
        hintView?.let {
            it.text = hint
            // A hintSize of 0 keeps the size from the layout; any other value is applied in dp.
            if (hintSize != 0f) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hintSize)
            }
        }
        
        iconView?.let {
            it.setImageResource(iconRes)
            // An iconRes of 0 hides the icon.
            it.visibility = if (iconRes == 0) View.GONE else View.VISIBLE
        }
        
        // With the arrow hidden, the hint's right padding is set to 0 while the other sides keep
        // their values.
        if (!arrowVisible) {
            hintView?.let {
                it.setPadding(it.paddingLeft, it.paddingTop, 0, it.paddingBottom)
            }
        }
        
        nextView?.visibility = if (arrowVisible) View.VISIBLE else View.GONE
    }

    fun setHint(hint: String) {
        hintView?.text = hint
    }

    fun setArrowVisible(visible: Boolean) {
        // Hiding the arrow clears the hint's right padding as in the constructor; showing it
        // leaves the padding unchanged.
        if (!visible) {
            hintView?.let {
                it.setPadding(it.paddingLeft, it.paddingTop, 0, it.paddingBottom)
            }
        }
        nextView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setItemClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
