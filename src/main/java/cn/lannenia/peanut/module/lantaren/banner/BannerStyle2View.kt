/*
 * Style 2 banner card. It exposes the TitleCardBinding views to AStyleView and maps indices 0 to
 * 3, the last of them to a progress bar.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.binding.TitleCardBinding
import cn.ixririo.dbeat.R

class BannerStyle2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AStyleView(context, attrs, defStyleAttr) {

    /**
     * Binds banner_style2 through TitleCardBinding; the root is attached in init below because it
     * is inflated without a parent.
     */
    private val binding = TitleCardBinding.bind(inflate(context, R.layout.banner_style2, null))

    init {
        addView(binding.root)
    }

    override fun getContentBgIv() = binding.contentBgIv

    override fun getTitleBgIv() = binding.titleBgIv

    override fun getTitleView() = binding.titleTv

    override fun getFoldView() = binding.foldView

    override fun getIndexedView(index: Int): View? {
        return when (index) {
            0 -> binding.line1Tv
            1 -> binding.line2Tv
            2 -> binding.line3Tv
            // A detail entry with index 3 reaches bindProgress, which sets max from tv and
            // progress from cv.
            3 -> binding.progressbar
            else -> null
        }
    }

}
