/*
 * Bottom-styled, full-width dialog hosting a two-page pager of OpenRoomGuardChildFragment. Each
 * page receives a guard type through its bundle. An indicator is wired to the same pager with the
 * same tab titles, and then a TabPagerAdapter built from the collected config is attached. An
 * optional integer argument picks the page shown first.
 */
package guard4

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import pager.TabPagerAdapter
import pager.TabPagerConfig
import app.ui.binding.OpenGuardBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.IndicatorHelper
import guard3.OpenRoomGuardChildFragment
import ui2.dpToPx

class OpenRoomGuardDialog : BaseDialogFragment() {

    val mBinding by AutoClearValues.create { OpenGuardBinding.inflate(layoutInflater) }

    fun setupViews() {
        setupPager()
    }

    override fun getLayout(): Int = 0

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    @Override
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed at 510dp converted to pixels, not sized to the content.
        attributes.height = dpToPx(510)
    }

    fun setupPager() {
        val tabs = arrayListOf(
            getString(R.string.txt_golden_guardian_seat),
            getString(R.string.txt_silver_guardian_seat)
        )

        val pagerConfigBuilder = TabPagerConfig.TabPagerConfigBuilder(getActivity())
        // Index 0 gets "GOLD" and every other index gets "SILVER", so the gold title must stay
        // first in tabs.
        for ((index, tab) in tabs.withIndex()) {
            val bundle = Bundle()
            bundle.putString("bundle_guard_type", if (index == 0) "GOLD" else "SILVER")
            pagerConfigBuilder.add(tab, OpenRoomGuardChildFragment::class.java, bundle)
        }

        // It receives the same tabs list as the pager config, so the indicator titles line up with
        // the pages by index.
        IndicatorHelper.setup(
            mBinding.indicator.context,
            mBinding.indicator,
            mBinding.viewPager,
            tabs,
            false,
            R.color.white,
            R.color.white_50,
            R.color.white,
            0,
            Typeface.DEFAULT_BOLD,
            R.dimen.dimen_25_dp,
            false
        )

        // Pages are owned by childFragmentManager, so they belong to this dialog rather than to
        // the activity.
        mBinding.viewPager.setAdapter(TabPagerAdapter(childFragmentManager, pagerConfigBuilder.build()))

        arguments?.let {
            // The default of 0 opens the gold page; 1 opens silver. The jump is not animated
            // because of the false flag.
            val type = it.getInt("type_need_open_guard", 0)
            mBinding.viewPager.setCurrentItem(type, false)
        }

    }


}
