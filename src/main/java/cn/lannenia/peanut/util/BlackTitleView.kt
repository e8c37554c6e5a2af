/*
 * A tab title view for the magic-indicator pager navigator that inflates a text-and-background
 * layout. It copies the navigator's select and deselect calls into the view's selected state. The
 * secondary constructor styles the inflated views, and it relies on init having already inflated
 * them.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DensityUtils
import cn.ixririo.dbeat.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class BlackTitleView(context: Context) : CommonPagerTitleView(context) {

  constructor(
      context: Context,
      text: String,
      textBold: Boolean,
      indicatorTransBackground: Boolean,
      textColor: Int,
      backgroundResId: Int,
  ) : this(context) {
    // A nonzero backgroundResId always wins. With 0, the flag picks between the transparent shape
    // and the home shape; for example, (0, true) gives shape_comm_indicator_trans.
    findViewById<FrameLayout>(R.id.comm_indicator_fl)
        .setBackgroundResource(
            if (backgroundResId == 0) {
              if (indicatorTransBackground) {
                R.drawable.shape_comm_indicator_trans
              } else {
                R.drawable.shape_home_indicator
              }
            } else {
              backgroundResId
            }
        )
    findViewById<TextView>(R.id.comm_indicator_txt).apply {
      this.text = text
      this.paint.isFakeBoldText = textBold
      // A textColor of 0 keeps the layout's own color. Any other value is resolved as a color
      // resource id, not as an ARGB value.
      if (textColor != 0) setTextColor(ContextCompat.getColor(this.context, textColor))
    }
  }

  init {
    val paddingEnd = DensityUtils.dp2px(context, 10f)
    // inflate with a root returns that root, so the 10dp end padding lands on this view itself and
    // spaces it from the next tab.
    inflate(getContext(), R.layout.layout_home_title, this).setPadding(0, 0, paddingEnd, 0)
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
