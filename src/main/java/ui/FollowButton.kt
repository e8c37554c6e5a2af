package ui

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.ixririo.dbeat.R

/**
 * Shows a follow button's state: 0 is not followed, any other status is followed. The button is
 * selected while followed so its background can differ.
 */
fun bindFollowButton(context: Context, button: View, textView: TextView, status: Int) {
    val followed = status != 0
    button.isSelected = followed
    textView.isSelected = followed
    textView.text = context.getString(if (followed) R.string.followed else R.string.follow)
}
