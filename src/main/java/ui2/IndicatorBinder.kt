/*
 * @Desc 指示器绑定工具类
 */
package ui2

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.DBeatIndicatorTitleView
import cn.lannenia.common.view.indicator.ImageLineIndicator
import cn.lannenia.peanut.util.BlackTitleView
import cn.lannenia.peanut.util.ValviTraTitleView
import cn.lannenia.peanut.util.TruthTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * Each bind function builds a fresh CommonNavigator whose adapter creates title views on demand.
 * Every one of the five ends with the same steps: setAdjustMode(false), install the navigator on
 * the MagicIndicator, then bind the indicator to the ViewPager.
 */
object IndicatorBinder {
/**
 * The number of titles sets the page count. The defaults give normal titles color_222222 at 20f
 * and selected titles color_797573 at 16f. A resId of 0 picks the built-in indicator image.
 */
fun bindCommonTitles(
    context: Context,
    titles: List<String>,
    viewPager: ViewPager,
    indicator: MagicIndicator,
    resId: Int = 0,
    @ColorRes normalColor: Int = R.color.color_222222,
    @ColorRes selectedColor: Int = R.color.color_797573,
    normalSize: Float = 20f,
    selectedSize: Float = 16f,
    bold: Boolean = false
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // Colors and sizes are passed in selected-then-normal order, so swapping the named
            // arguments here swaps how selected and unselected titles look.
            val view = CommonIndicatorTitleView(
                context,
                selectedColor,
                normalColor,
                selectedSize,
                normalSize
            )
            // The font asset is read again for every title view the navigator requests, so five
            // titles read it five times.
            val font = Typeface.createFromAsset(context.resources.assets, "fonts/alimamashu.ttf")
            //标题是否加粗
            view.typeface = if (bold) Typeface.create(font, Typeface.BOLD) else font
            view.text = titles[index]
            // This sets only the starting selection; later page changes reach the navigator
            // through the ViewPagerHelper binding below.
            view.isSelected = viewPager.currentItem == index
            // Clicking a title moves the pager, and the bound indicator then follows the resulting
            // page change.
            view.setOnClickListener { viewPager.currentItem = index }
            return view
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val bitmap = ImageLineIndicator(context)
            // With the default resId of 0 this uses img_indicator; any non-zero value, for example
            // a caller's own drawable id, replaces it.
            bitmap.setBitmap(if (resId == 0) R.drawable.img_indicator else resId)
            // ImageLineIndicator takes float sizes, so the Int results of dpToPx(41) and dpToPx(8)
            // are converted here.
            bitmap.setLineWidth(dpToPx(41).toFloat())
            bitmap.setLineHeight(dpToPx(8).toFloat())
            return bitmap
        }
    }
    //指示图标是否顶部
    commonNavigator.isIndicatorOnTop = false
    // With adjust mode off, titles sit in a scrollable row at their own widths instead of sharing
    // the indicator width evenly.
    commonNavigator.setAdjustMode(false)
    indicator.navigator = commonNavigator
    // bind adds a page-change listener to the pager that forwards scroll and selection events to
    // the indicator, which hands them to the navigator assigned just above.
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * Titles are shown with no indicator line. The bold flags, selectedColor and size are passed
 * straight to BlackTitleView, and their 0 defaults go through unchanged.
 */
fun bindBlackTitles(context: Context,
                    titles: List<String>,
                    viewPager: ViewPager,
                    indicator: MagicIndicator,
                    bold: Boolean = false,
                    selectBold: Boolean = false,
                    selectedColor: Int = 0,
                    size: Int = 0,){
    val commonIndicator = CommonNavigator(context)
    commonIndicator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val view = BlackTitleView(context, titles[index],bold, selectBold, selectedColor, size)
            view.isSelected = viewPager.currentItem == index
            view.setOnClickListener { viewPager.currentItem = index }
            // Only the last title has its padding cleared; with three titles, that is index 2.
            if(index == titles.size-1){
                view.setPadding(0,0,0,0)
            }
            return view
        }

        // A null indicator makes CommonNavigator draw no line, so selection shows only in the
        // title views.
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }
    commonIndicator.setAdjustMode(false)
    indicator.navigator = commonIndicator
    ViewPagerHelper.bind(indicator, viewPager)
}

/**
 * Each entry of bgResList becomes one title view, and the list size sets the page count.
 */
fun bindTruthTitles(
    context: Context,
    bgResList: List<Int>,
    viewPager: ViewPager,
    indicator: MagicIndicator
) {
    val commonIndicator = CommonNavigator(context)
    commonIndicator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return bgResList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val view = TruthTitleView(context, bgResList[index])
            // The title view must contain both ids: findViewById returns a platform type, so a
            // missing view makes the isSelected assignments below throw.
            val truthTitleIndicatorCl = view.findViewById<ConstraintLayout>(R.id.truthIndicatorParentCl)
            val truthTitleIndicatorIv = view.findViewById<ImageView>(R.id.truthIndicatorIv)
            // The starting selection is computed once and applied to both the container and the
            // image so that their states match.
            val isSelected = viewPager.currentItem == index
            truthTitleIndicatorCl.isSelected = isSelected
            truthTitleIndicatorIv.isSelected = isSelected
            view.setOnClickListener { viewPager.currentItem = index }
            return view
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }
    commonIndicator.setAdjustMode(false)
    indicator.navigator = commonIndicator
    ViewPagerHelper.bind(indicator, viewPager)
}

fun bindValviTraTitles(
    context: Context,
    titles: List<String>,
    viewPager: ViewPager,
    indicator: MagicIndicator
) {
    val commonIndicator = CommonNavigator(context)
    commonIndicator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // The title view receives only its text and a click handler here, with no starting
            // isSelected.
            val valviTraTitle = ValviTraTitleView(context, titles[index])
            valviTraTitle.setOnClickListener { viewPager.currentItem = index }
            return valviTraTitle
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }

    commonIndicator.setAdjustMode(false)
    indicator.navigator = commonIndicator
    ViewPagerHelper.bind(indicator, viewPager)
}

fun bindDBeatTitles(
    context: Context,
    titles: List<String>,
    viewPager: ViewPager,
    indicator: MagicIndicator
){
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object: CommonNavigatorAdapter(){
        override fun getCount(): Int {
            return titles.size
        }

        // The indicator image is fixed to img_indicator2, sized from dpToPx(104) by dpToPx(33),
        // with no caller override.
        override fun getIndicator(context: Context): IPagerIndicator {
            val bitmap = ImageLineIndicator(context)
            bitmap.setBitmap(R.drawable.img_indicator2)
            bitmap.setLineWidth(dpToPx(104).toFloat())
            bitmap.setLineHeight(dpToPx(33).toFloat())
            return bitmap
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // The colors and sizes are fixed in this function, unlike bindCommonTitles, which
            // takes them as parameters.
            val view = DBeatIndicatorTitleView(
                context,
                R.color.color_797573,
                R.color.color_222222,
                17f,
                20f,
            )
            view.text = titles[index]
            view.isSelected = viewPager.currentItem == index
            view.setOnClickListener { viewPager.currentItem = index }
            return view
        }
    }
    commonNavigator.isIndicatorOnTop = false
    commonNavigator.setAdjustMode(false)
    indicator.navigator = commonNavigator
    ViewPagerHelper.bind(indicator, viewPager)
}
}
