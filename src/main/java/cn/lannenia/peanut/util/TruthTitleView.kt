/*
 * A pager tab title that inflates an image-indicator layout, optionally sets its background
 * drawable, and mirrors the navigator's selection into isSelected.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.ixririo.dbeat.R.id as ViewIds
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TruthTitleView(context: Context) : CommonPagerTitleView(context) {
    init {
        inflate(getContext(), R.layout.indicator_title_truth, this)
    }

    /**
     * [background] indicator 背景
     */
    constructor(context: Context, background: Int) : this(context) {
        // The init block has already inflated the layout before this body runs, so the lookup
        // finds the image view.
        findViewById<ImageView>(ViewIds.truthIndicatorIv).setBackgroundResource(background)
    }


    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // Setting isSelected after the super call lets state-based resources in the layout follow
        // the tab.
        this.isSelected = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        this.isSelected = true
    }
}
