/*
 * A pager indicator item that shows a single icon and swaps between a selected and an unselected
 * drawable as the navigator reports selection changes. applyIcon loads the matching drawable,
 * sizes the icon view to it and sets 2dp side margins. The init block uses applyIcon to build the
 * initial layout params from isSelectedPager, and onSelected and onDeselected reuse it to switch
 * icons. The isActivated argument only sets the icon view's activated state.
 */
package cn.lannenia.peanut.view.indicator

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import ui2.dpToPx

@SuppressLint("ViewConstructor")
class CommonLinearIndicator(context: Context,
                            isSelectedPager: Boolean,
                            @DrawableRes private var selectedResId: Int,
                            @DrawableRes private val unselectedResId: Int,
                            isActivated: Boolean) : CommonPagerTitleView(context) {

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        applyIcon(iconView, false)

    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        applyIcon(iconView, true)
    }

    /**
     * Must stay above the init block, because property initializers and init blocks run in source
     * order and init uses this view.
     */
    private val iconView = ImageView(context)

    init {
        iconView.scaleType = ImageView.ScaleType.FIT_XY
        iconView.isActivated = isActivated
        setContentView(iconView, applyIcon(iconView, isSelectedPager))
    }

    fun applyIcon(view: ImageView, selected: Boolean): FrameLayout.LayoutParams {
        val drawable = ContextCompat.getDrawable(context, if (selected) selectedResId else unselectedResId)
        val itemWidth: Int
        val itemHeight: Int
        // A null drawable, or one without a positive intrinsic size (a ColorDrawable reports -1,
        // for example), falls back to a 5dp square.
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            itemWidth = drawable.intrinsicWidth
            itemHeight = drawable.intrinsicHeight
        } else {
            itemWidth = dpToPx(5)
            itemHeight = itemWidth
        }
        // When the view has no FrameLayout params, new ones are created and attached. Otherwise
        // the existing object is resized in place, and the same object is returned either way.
        var layoutParams = view.layoutParams as? FrameLayout.LayoutParams
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(itemWidth, itemHeight)
            view.layoutParams = layoutParams
        } else {
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
        }
        // The 2dp margins on each side are applied on every call. The result is a 4dp gap between
        // neighbouring icons.
        layoutParams.leftMargin = dpToPx(2)
        layoutParams.rightMargin = layoutParams.leftMargin

        // A null drawable clears the image while keeping the 5dp fallback slot.
        view.setImageDrawable(drawable)
        return layoutParams
    }
}
