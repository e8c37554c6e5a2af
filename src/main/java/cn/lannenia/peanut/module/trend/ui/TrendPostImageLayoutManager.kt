/*
 * A three-column grid for the post's image thumbnails that refuses scrolling in both directions.
 */
package cn.lannenia.peanut.module.trend.ui

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager

class TrendPostImageLayoutManager(activity: Activity) :
    GridLayoutManager(activity, 3) {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
