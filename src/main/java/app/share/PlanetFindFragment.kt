/*
 * Builds a two-tab pager of star lists, hot and newest, with a MagicIndicator tab strip. setupTabs
 * creates one PlanetRecommendFragment page per title and passes each page its list type under
 * TYPE_PLANET_RECOMMEND. It then binds the strip to the ViewPager and sets a TabPagerAdapter on
 * it. PlanetTabAdapter supplies the image underline and the title views, and each title moves the
 * pager when clicked. The fragment is registered with LogUtil.logger between onViewCreated and
 * onDestroyView.
 */
package app.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.autoclear.AutoClearValues
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.ImageLineIndicator
import app.ui.binding.FragmentPlanetFindBinding
import com.lannenia.base.fragment.BaseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import qchat.model.FinishActivityEvent
import ui2.LogUtil
import ui2.dpToPx
import ui2.getString2

/**
 * Description:发现星球
 */
class PlanetFindFragment : BaseFragment() {

    companion object

    private val binding by AutoClearValues.create { FragmentPlanetFindBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.logger.register(this)
        initTabs()
    }

    override fun onDestroyView() {
        // Unregisters before super.onDestroyView, which reverses the order used in onViewCreated.
        LogUtil.logger.unregister(this)
        super.onDestroyView()
    }

    @rxbus.annotation.RxSubscribe(thread = rxthread.ThreadMode2.MAIN_THREAD)
    fun onFinishActivityEvent(event: FinishActivityEvent?) {
    }

    private fun initTabs() {
        setupTabs()
    }

    private fun setupTabs() {
        val builder: pager.TabPagerConfig.TabPagerConfigBuilder = pager.TabPagerConfig.TabPagerConfigBuilder(requireContext())
        val titles: MutableList<String> = ArrayList()
        titles.add(getString2(R.string.txt_hot_recommend))   //热门推荐
        titles.add(getString2(R.string.txt_new_create))      //最新创建
        // The list type comes from the position: index 0 gives "HOT" and index 1, or any later
        // title, gives "NEW", so the order of titles above must match the types.
        for ((index, title: String) in titles.withIndex()) {
            val type: String = if (index == 0) {
                "HOT"
            } else {
                "NEW"
            }
            // Each page gets its own bundle that holds only the type, and PlanetRecommendFragment
            // reads it in initArguments.
            builder.add(title, PlanetRecommendFragment::class.java, bundleOf(
                Pair(TYPE_PLANET_RECOMMEND, type)
            ))
        }

        // The navigator takes its tab count and labels from titles rather than from the pager
        // adapter, so both must be built from the same list.
        setupIndicator(
            mContext,
            titles,
            binding.findPlanetViewPager,
            binding.findPlanetIndicator
        )
        binding.findPlanetViewPager.setAdapter(
            pager.TabPagerAdapter(
                childFragmentManager,
                builder.build()
            )
        )
    }

    private fun setupIndicator(
        context: Context, tabs: MutableList<String>,
        viewPager: ViewPager,
        indicator: MagicIndicator
    ) {
        val navigator: CommonNavigator = CommonNavigator(context)
        navigator.adapter = PlanetTabAdapter(tabs, viewPager)
        navigator.isIndicatorOnTop = true
        // Adjust mode is off, so titles are not stretched to share the strip's width equally.
        navigator.isAdjustMode = false
        indicator.setNavigator(navigator)
        // Forwards the pager's scroll and selection callbacks to the indicator, which keeps the
        // underline and the selected title in step with swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * The tab count is the size of the title list it is given, so it must line up with the number
     * of pages in the pager's adapter.
     */
    class PlanetTabAdapter(private val titles: MutableList<String>, private val viewPager: ViewPager) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator: ImageLineIndicator = ImageLineIndicator(context)
            indicator.setMode(3)
            indicator.setBitmap(R.drawable.indicator_img)
            // The offsets and sizes are given in dp and converted to pixels, so the indicator
            // scales with screen density.
            indicator.setYOffset(5.dpToPx().toFloat())
            indicator.setLineWidth(43.dpToPx().toFloat())
            indicator.setLineHeight(11.dpToPx().toFloat())
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val view: CommonIndicatorTitleView = CommonIndicatorTitleView(
                context,
                R.color.color_666666, R.color.color_333333,
                16f, 16f
            )
            view.text = titles[index]
            // The selected state is set from the pager's current item only when the view is
            // created; later changes arrive through the ViewPagerHelper binding.
            view.isSelected = viewPager.getCurrentItem() == index
            // A click jumps the pager to this index, and the binding then moves the indicator to
            // match.
            view.setOnClickListener(View.OnClickListener { viewPager.setCurrentItem(index) })
            return view
        }
    }
}
