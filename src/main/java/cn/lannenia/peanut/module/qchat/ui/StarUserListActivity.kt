/*
 * Shows the members of one star as tabbed pages. The star id comes from the launching intent, and
 * the presenter is asked for the tab bars using the current user's uid. Its answer arrives in
 * showTitleBar or onTitleBarError. showTitleBar stores the bars and the member_admin value, then
 * calls setupPages. setupPages builds one StarUserListFragment per bar, wires the tab indicator
 * and pager, and selects the first page after a delay. mBars and mMemberAdmin must both be set
 * before setupPages runs, because every page's arguments copy them.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.binding.StarUserListBinding
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.peanut.bean.qchat.BarBean
import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.share.StarUserListFragment
import app.qchat.presenter.StarUserTitlePresenter
import qchat.QChatStarUserTitleView
import app.notice.filter.UserSession
import ui2.showToast
import app.util.DensityUtils
import pager.TabPagerAdapter
import pager.TabPagerConfig

@Route(path = "/main/STAR_USER_LIST")
class StarUserListActivity : MVPBaseActivity<StarUserTitlePresenter, QChatStarUserTitleView>(), QChatStarUserTitleView, View.OnClickListener {
    private lateinit var mBinding: StarUserListBinding
    /**
     * Read from the "star_id" extra. It is 0 when the extra is absent and is passed on unchanged
     * to the presenter and to every page.
     */
    private var mStarId: Long = 0
    private var mMemberAdmin: Int = 0

    /**
     * Stays null until the presenter delivers a title bar, and setupPages returns at once while it
     * is null.
     */
    private var mBars: List<BarBean>? = null
    /**
     * Filled in the same loop that adds pages, so entry i is the title of page i.
     */
    private var mTabNames = mutableListOf<String>()

    override fun getPresenterClass(): Class<StarUserTitlePresenter> {
        return StarUserTitlePresenter::class.java
    }

    override fun getViewClass(): Class<QChatStarUserTitleView> {
        return QChatStarUserTitleView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = StarUserListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mStarId = intent.getLongExtra("star_id", 0)
        initView()
        // Requested after initView, so the pager listener and back button are already wired when
        // the answer arrives.
        requestUserTitleBar()
    }

    private fun requestUserTitleBar() {
        val uid = UserSession.getUid2()
        presenter.getStarUserTitleBar(uid, mStarId)
    }

    private fun initView() {
        mBinding.titleBar.tvTitle.setText(R.string.text_star_user)
        mBinding.titleBar.tvTitle.setTextSize(17f)
        mBinding.titleBar.btnBack.setOnClickListener(this)
        mBinding.viewPager.addOnPageChangeListener(PageChangeListener())
    }

    private fun setupPages() {
        if (mBars == null) {
            return
        }
        val tabPagerConfigBuilder = TabPagerConfig.TabPagerConfigBuilder(this)

        // Example: bars A, B, C give tabs titled all members, B and C, but the first tab still
        // filters by A's role_id and type.
        mBars?.forEachIndexed { i, bean ->
            val bundle = Bundle()
            bundle.putLong("star_id", mStarId)
            bundle.putLong("ROLE_ID", bean.role_id)
            bundle.putString("ROLE_TYPE", bean.type)
            bundle.putInt("member_admin", mMemberAdmin)
            bundle.putBoolean("IS_USER_LIST", true)
            // The first bar's own name is never shown, because its tab always uses the all-members
            // string.
            if (i == 0) {
                mTabNames.add(getString(R.string.txt_all_members))
                tabPagerConfigBuilder.add(getString(R.string.txt_all_members), StarUserListFragment::class.java, bundle)
            } else {
                mTabNames.add(bean.name)
                tabPagerConfigBuilder.add(bean.name, StarUserListFragment::class.java, bundle)
            }
        }
        IndicatorHelper.setup(
            this@StarUserListActivity,
            mBinding.indicator,
            mBinding.viewPager,
            mTabNames,
            false,
            R.color.color_17d2de,
            15,
            R.color.color_666666,
            R.color.text_main_color,
            DensityUtils.dp2px(this@StarUserListActivity, 5f),
            Typeface.DEFAULT_BOLD,
            0,
            false,
            14f,
            14f
        )
        // Every page is created by the adapter from the built config, with the bundle from this
        // loop as its arguments.
        mBinding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, tabPagerConfigBuilder.build())
        selectFirstTab()
    }

    private fun selectFirstTab() {
        // Page 0 is selected 500 ms later through the pager's message queue, not at once.
        mBinding.viewPager.postDelayed({ mBinding.viewPager.currentItem = 0 }, 500)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            else -> {}
        }
    }

    override fun showTitleBar(bean: StarUserListTitleBarBean?) {
        if (bean == null) {
            return
        }
        // Both fields are stored before setupPages, which copies them into each page's arguments.
        mBars = bean.bar
        mMemberAdmin = bean.member_admin
        setupPages()
    }

    override fun onTitleBarError(desc: String?, success: Boolean) {
        // When success is true, a null or empty desc falls back to the generic server error. When
        // it is false, the network check message is shown whatever desc holds.
        if (success) {
            val errorDesc = if (TextUtils.isEmpty(desc)) {
                getString(R.string.server_error)
            } else {
                desc
            }
            showToast(errorDesc)
        } else {
            showToast(getString(R.string.check_net))
        }
    }

    /**
     * Registered in initView, but every callback is empty, so page changes trigger nothing here.
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
