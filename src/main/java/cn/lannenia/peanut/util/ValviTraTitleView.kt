/*
 * A pager tab title that shows a text label with a small end padding and mirrors the navigator's
 * selection into isSelected.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.widget.TextView
import app.util.DensityUtils
import cn.ixririo.dbeat.R
import cn.ixririo.dbeat.R.id as ViewIds
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ValviTraTitleView(context: Context) : CommonPagerTitleView(context) {

  constructor(context: Context, title: String) : this(context) {
    // This runs after init, so the inflated text view is already attached.
    findViewById<TextView>(ViewIds.prettyIndicatorTxt).text = title
  }

  init {
    val paddingEnd = DensityUtils.dp2px(context, 3f)
    // inflate returns this view as the root, so the 3dp end padding applies to the whole tab.
    inflate(getContext(), R.layout.indicator_title_pretty_num, this)
        .setPadding(0, 0, paddingEnd, 0)
  }

  override fun onDeselected(index: Int, totalCount: Int) {
    super.onDeselected(index, totalCount)
    this.isSelected = false
  }

  override fun onSelected(index: Int, totalCount: Int) {
    super.onSelected(index, totalCount)
    this.isSelected = true
  }
}
