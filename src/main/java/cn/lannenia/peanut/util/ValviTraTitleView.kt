package cn.lannenia.peanut.util

import android.content.Context
import android.widget.TextView
import app.util.DensityUtils
import cn.ixririo.dbeat.R
import cn.ixririo.dbeat.R.id as ViewIds
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ValviTraTitleView(context: Context) : CommonPagerTitleView(context) {

  constructor(context: Context, title: String) : this(context) {
    findViewById<TextView>(ViewIds.prettyIndicatorTxt).text = title
  }

  init {
    val paddingEnd = DensityUtils.dp2px(context, 3f)
    inflate(getContext(), R.layout.indicator_title_pretty_num, this)
        .setPadding(0, 0, paddingEnd, 0)
  }

  override fun a(index: Int, totalCount: Int) {
    super.a(index, totalCount)
    this.isSelected = false
  }

  override fun e(index: Int, totalCount: Int) {
    super.e(index, totalCount)
    this.isSelected = true
  }
}
