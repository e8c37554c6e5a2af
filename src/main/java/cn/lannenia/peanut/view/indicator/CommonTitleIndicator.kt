/*
 * A pager title item that shows text and an animation view from an AnimatedTextHolder binding. As
 * the navigator scrolls, onEnter and onLeave interpolate the text size between the unselected and
 * selected sizes. onSelected and onDeselected set the view's selected state, which picks the text
 * colour through a ColorStateList. They then either run onSelectedCallback or hide the animation
 * view. setDark and setDark2 choose the colour resources and the animation asset. The binding is
 * read through indicatorBindingLazy, so that field and onSelectedCallback must be assigned before
 * any of these methods run.
 */
package cn.lannenia.peanut.view.indicator

import app.ui.binding.AnimatedTextHolder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import cn.ixririo.dbeat.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@SuppressLint("ViewConstructor")
class CommonTitleIndicator : CommonPagerTitleView {
    var title: String? = null
        private set

    @ColorRes
    var selectedColor = 0

    @ColorRes
    var unSelectedColor = 0
    /**
     * Both sizes are in dip, because the interpolations apply them with COMPLEX_UNIT_DIP.
     */
    private var selectedTextSize = 0f
    private var unselectedTextSize = 0f
    /**
     * Also read in onAttachedToWindow to choose between the black and white animation assets.
     */
    private var isDark = false
    private lateinit var indicatorBindingLazy: Lazy<AnimatedTextHolder>
    private lateinit var onSelectedCallback: () -> Unit
    private val mIndicatorBinding: AnimatedTextHolder
        get() {
            return indicatorBindingLazy.value
        }

    /**
     * Posted when the view is attached while already selected.
     */
    private var pendingAnimation: Runnable? = null
    protected constructor() : super(null)

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setSelected(false)
        updateAnimation()
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Example: with unselected 14, selected 18 and enterPercent 0.5, the size is 14 + 4 × 0.5
        // = 16 dip.
        mIndicatorBinding.messageText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            unselectedTextSize + (selectedTextSize - unselectedTextSize) * enterPercent
        )

    }

    /**
     * The callback runs only for the selected item. Deselected items get their animation view set
     * to GONE, and this method never makes it visible again.
     */
    fun updateAnimation() {
        if (isSelected()) {
            onSelectedCallback()
        } else {
            mIndicatorBinding.animationView.visibility = View.GONE
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setSelected(true)
        updateAnimation()
    }

    fun updateTextColor() {
        val textColors = intArrayOf(
            ContextCompat.getColor(context, selectedColor),
            ContextCompat.getColor(context, unSelectedColor)
        )
        // SELECTED_STATE comes first because a ColorStateList uses the first state set that
        // matches. The empty set matches every state and acts as the fallback colour.
        val colorList = ColorStateList(arrayOf(SELECTED_STATE, EMPTY_STATE), textColors)
        mIndicatorBinding.messageText.setTextColor(colorList)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // 文字大小变化
        val textSize =
            selectedTextSize - (selectedTextSize - unselectedTextSize) * leavePercent
        // This mirrors onEnter. With selected 18, unselected 14 and leavePercent 0.25, the size is
        // 18 − 4 × 0.25 = 17 dip.
        mIndicatorBinding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplies the asset for the current isDark value on every attach.
        mIndicatorBinding.animationView.setAnimation(if (isDark) R.raw.indicator_black else R.raw.indicator_white)
        if (isSelected()) {
            post(pendingAnimation)
        }
    }

    /**
     * Both colours get the same resource, so the text colour stops changing with selection. Only
     * size and animation then distinguish the selected item.
     */
    fun setDark(isDark: Boolean) {
        this.isDark = isDark
        mIndicatorBinding.animationView.setAnimation(if (isDark) R.raw.indicator_black else R.raw.indicator_white)
        if (isDark) {
            selectedColor = R.color.color_333333
            unSelectedColor = R.color.color_333333
        } else {
            selectedColor = R.color.white
            unSelectedColor = R.color.white
        }
        updateTextColor()
    }

    /**
     * Always loads the white animation now, and isDark only picks white_30 over white. The stored
     * isDark still selects the black asset on the next onAttachedToWindow.
     */
    fun setDark2(isDark: Boolean) {
        this.isDark = isDark
        mIndicatorBinding.animationView.setAnimation( R.raw.indicator_white)
        if (isDark) {
            selectedColor = R.color.white_30
            unSelectedColor = R.color.white_30
        } else {
            selectedColor = R.color.white
            unSelectedColor = R.color.white
        }
        updateTextColor()
    }

    companion object {
        private val EMPTY_STATE = IntArray(0)
        private val SELECTED_STATE = intArrayOf(android.R.attr.state_selected)
    }
}
