/*
 * Shows a two-tab pager for sharing, chat and friend, where each page is a ShareSelectFragment
 * told by its arguments which list to show. onCreate assigns binding before initViews and
 * setupViewPager read it, then builds the titles and pages.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ShareUserListBinding
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.IndicatorHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import pager.TabPagerAdapter
import pager.TabPagerConfig
import app.share.ShareSelectFragment
import app.util.DensityUtils

/**
 * 分享带用户数据的通用列表
 *
 */
@Route(path = "/main/SHARE_USER_LIST")
class ShareUserListActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ShareUserListBinding
    private val tabTitles: MutableList<String> = ArrayList()
    /**
     * Tab to open first, from the position extra; -1 keeps the pager on its first tab, while
     * position 1 opens the friend tab.
     */
    private var initialPosition: Int = -1

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialPosition = intent.getIntExtra("position", -1)
        initViews()
        prepareTabTitles()
    }

    private fun prepareTabTitles() {
        tabTitles.add(getString(R.string.txt_chat))
        tabTitles.add(getString(R.string.txt_friend))
        setupViewPager()
    }

    private fun initViews() {
        binding.titleBarCl.tvTitle.text = getString(R.string.txt_share_and_invite)
        binding.titleBarCl.btnBack.setOnClickListener { finish() }
        binding.viewPager.addOnPageChangeListener(PageChangeListener())
    }

    private fun setupViewPager() {
        val pagerConfig = TabPagerConfig.TabPagerConfigBuilder(this)
        // Only indices 0 and 1 set a list type, matching the two titles added in prepareTabTitles;
        // a third title would get a page with no type set here.
        tabTitles.forEachIndexed { index, _ ->
            val bundle = Bundle()
            when (index) {
                0 -> {
                    bundle.putString("SHARE_LIST_TYPE", "PRIVATE_CHAT")
                }
                1 -> {
                    bundle.putString("SHARE_LIST_TYPE", "FRIEND")
                }
            }
            // Intent extras are copied after the type, so an intent that carries SHARE_LIST_TYPE
            // replaces it on every tab, and all other extras reach each fragment.
            bundle.putAll(intent.extras)
            pagerConfig.add(tabTitles[index], ShareSelectFragment::class.java, bundle)
        }
        IndicatorHelper.setup(
            this, binding.indicator, binding.viewPager,
            tabTitles, false, R.color.color_17d2de, 15,
            R.color.color_666666, R.color.text_main_color,
            DensityUtils.dp2px(this, 5.0f),
            Typeface.DEFAULT_BOLD, 0, false, 14F, 14F
        )
        // The adapter is set before currentItem, so the requested page exists when it is selected.
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, pagerConfig.build())
        if (initialPosition > -1) {
            binding.viewPager.currentItem = initialPosition
        }
    }


    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
