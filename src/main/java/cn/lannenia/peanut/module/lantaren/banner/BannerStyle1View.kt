/*
 * Style 1 banner card. It inflates banner_style1 without a parent and adds the result as this
 * frame's child, then hands the binding's views to AStyleView. Only indices 0 and 1 are mapped, so
 * this card shows at most two detail lines.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.binding.FoldableContentBinding
import cn.ixririo.dbeat.R

class BannerStyle1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AStyleView(context, attrs, defStyleAttr) {

    /**
     * Inflating with a null root does not attach the view, so init must add it.
     */
    private val binding = FoldableContentBinding.bind(inflate(context, R.layout.banner_style1, null))

    init {
        addView(binding.rootView)
    }

    override fun getContentBgIv() = binding.contentBgIv

    override fun getTitleBgIv() = binding.titleBgIv

    override fun getTitleView() = binding.titleTv

    override fun getFoldView() = binding.foldView

    override fun getIndexedView(index: Int): View? {
        return when (index) {
            0 -> binding.line1Tv
            1 -> binding.line2Tv
            else -> null
        }
    }

}
