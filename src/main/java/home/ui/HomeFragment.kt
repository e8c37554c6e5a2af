/*
 * Hosts the home screen's tab pager. It asks HomeControlPresenter for tab data, and onResult turns
 * the response, or a fallback list built locally when the request fails, into pages through
 * setupTabs. setupTabs keeps only tabs that have a known page class and stores them in tabItems,
 * which the page listener and the TurtleModeEvent handler index by pager position. The page
 * listener switches the search and channel buttons for each kind of tab. The EventBus
 * subscription, registered in onViewCreated and removed in onDestroy, can jump once to the
 * ACCOMPANY tab, and the visibility callbacks attach or cancel the WelreRaManager overlay on the
 * top container.
 */
package home.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import app.analytics.EventTracker
import app.autoclear.AutoClearValues.create
import app.deeplink.AppRouter
import app.home2.RecommendFragment
import app.makefriends.feed.MakeFriendFragment
import app.welrera.WelreRaManager
import app.util.ScreenUtils

import cn.ixririo.dbeat.R

import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.bean.HomeControlItem
import cn.lannenia.peanut.databinding.FragmentHomeBinding
import cn.lannenia.peanut.module.main.BottomTabController
import cn.lannenia.peanut.module.qchat.ui.QChatFragment
import cn.lannenia.peanut.module.lantaren.module.search.VoiceRoomSearchActivity

import com.lannenia.base.fragment.PresenterFragment

import contract3.ResultView

import event.TurtleModeEvent

import ixronia.FunnyFragment

import home.presenter.HomeControlPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pager.TabPagerAdapter
import pager.TabPagerConfig

import ui2.AppConfig
import ui2.IndicatorBinder

class HomeFragment : PresenterFragment<HomeControlPresenter, ResultView>(), ResultView {

    /**
     * Created once through the create delegate from layoutInflater; onCreateView returns its root
     * instead of inflating a layout itself.
     */
    private val mBinding by create { FragmentHomeBinding.inflate(layoutInflater) }
    // 首页tab数据源
    private var tabItems: List<HomeControlItem>? = null

    /**
     * Keeps the header buttons in step with the selected tab, judged by the tab kind stored at
     * that position in tabItems.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Selections made before setupTabs has stored tabItems, or beyond its end, are
            // ignored, so the buttons keep their last state.
            if (tabItems == null) return
            if (position >= tabItems!!.size) return

            val item = tabItems!![position]
            val tab = item.tab ?: ""
            // Example: ACCOMPANY hides search and shows the channel button, FUN shows both, and
            // ROOM, QCHAT and any other or null tab (null is mapped to an empty string) show
            // search only.
            when (tab) {
                "ROOM" -> showEntries(true)
                "QCHAT" -> showEntries(true)
                "ACCOMPANY" -> showEntries(false)
                "FUN" -> showAllEntries(true)
                else -> showEntries(true)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        /**
         * 显示搜索按钮时隐藏频道按钮，反之亦然
         */
        private fun showEntries(show: Boolean) {
            mBinding.run {
                searchImage.isVisible = show
                makeFriendEnterImage.isVisible = !show
            }
        }

        /**
         * 同时显示或隐藏搜索和频道按钮
         */
        private fun showAllEntries(show: Boolean) {
            mBinding.run {
                searchImage.isVisible = show
                makeFriendEnterImage.isVisible = show
            }
        }
    }

    /**
     * Records the click through EventTracker first, then starts VoiceRoomSearchActivity from the
     * fragment's context.
     */
    private fun openSearch() {
        EventTracker.logClick(mContext, -101L, 26)
        startActivity(Intent(context, VoiceRoomSearchActivity::class.java))
    }

    /**
     * Follows the same tracking pattern as openSearch with a different id, then routes through
     * AppRouter; requireContext throws if the fragment is detached.
     */
    private fun openChannelPage() {
        EventTracker.logClick(mContext, -102L, 26)
        AppRouter.openMakeFriendsInfo(requireContext())
    }

    /**
     * One-shot guard that is cleared by the first event that schedules a jump, so later events
     * schedule nothing while it stays false.
     */
    var autoScrollPending = true

    /**
     * Delivered on the main thread and ignored until tabs exist or when the current page is out of
     * range. On a non-ACCOMPANY page it posts scrollToAccompanyTab 250 ms later on the pager; on
     * ACCOMPANY the flag stays set, so a later event can still jump.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTurtleEvent(event: TurtleModeEvent) {
        val items = tabItems ?: return
        val currentItem = mBinding.homeViewPager.currentItem
        if (currentItem >= items.size) return

        if (items[currentItem].tab != "ACCOMPANY" && autoScrollPending) {
            autoScrollPending = false
            mBinding.homeViewPager.postDelayed({ scrollToAccompanyTab() }, 250)
        }
    }

    /**
     * Scans for the first ACCOMPANY tab, and the index ends equal to items.size if none matches.
     * Example: ROOM, ACCOMPANY gives 1, while FUN alone gives 1, which is reset to 0. tabItems is
     * non-null here because the event handler only posts this after checking it.
     */
    private fun scrollToAccompanyTab() {
        val items = tabItems!!
        var index = 0
        for (item in items) {
            if (item.tab == "ACCOMPANY") {
                // Found "陪玩" tab
                break
            }
            ++index
        }
        // 未找到时回到第一个
        if (index == items.size) {
            index = 0
        }
        mBinding.homeViewPager.setCurrentItem(index, false)
    }

    /**
     * Runs from onViewCreated before any tabs exist, which is why the page listener checks
     * tabItems for null.
     */
    private fun initListeners() {
        mBinding.searchImage.setOnClickListener {
            openSearch()
        }
        mBinding.makeFriendEnterImage.setOnClickListener {
            openChannelPage()
        }
        mBinding.homeViewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * 根据接口返回数据创建对应项
     */
    fun setupTabs(items: ArrayList<HomeControlItem>?) {
        // A null list returns at once and leaves any existing pages untouched.
        items ?: return

        val builder = TabPagerConfig.TabPagerConfigBuilder(activity)

        val titles = ArrayList<String>()
        val finalItems = ArrayList<HomeControlItem>()
        val pageItems = ArrayList<HomeControlItem>()
        var selectIndex = 0
        val isPairHidden = AppConfig.isChannelHidden()
        // When the channel is hidden only FUN items survive, so the pager gets no pages if the
        // response has none.
        if (isPairHidden) {
            // 只展示趣玩
            finalItems.addAll(items.filter { it.tab == "FUN" })
        } else {
            finalItems.addAll(items)
        }
        finalItems.forEachIndexed { index, item ->
            val tab = item.tab ?: ""
            val clazz = when (tab) {
                "ROOM" -> RecommendFragment::class.java

                "QCHAT" -> QChatFragment::class.java

                "ACCOMPANY" -> MakeFriendFragment::class.java

                "FUN" -> FunnyFragment::class.java

                else -> null
            }
            // Items with no page class are skipped in all three lists, so titles, tabItems and
            // pager positions stay aligned one-to-one.
            if (clazz != null) {
                builder.add(item.title, clazz)
                titles.add(item.title)
                pageItems.add(item)

                // 自动定位到需要展示的位置
                if (item.select == 1) {
                    // Position among the kept pages, not the raw list, and the last item with
                    // select 1 wins. Example: ROOM (0), an unknown tab, then FUN (1) gives index
                    // 1.
                    selectIndex = pageItems.size - 1
                }
            }
        }
        // Stored before the adapter and current item are set, so any page callback they trigger
        // finds matching data.
        tabItems = pageItems
        IndicatorBinder.bindDBeatTitles(mContext, titles, mBinding.homeViewPager, mBinding.homeTabIndicator)
        // Pages are children of this fragment through childFragmentManager.
        mBinding.homeViewPager.adapter = TabPagerAdapter(childFragmentManager, builder.build())
        // Jumps without animation; it stays at 0 when no item asked to be selected.
        mBinding.homeViewPager.setCurrentItem(selectIndex, false)
    }

    /**
     * 适配沉浸式状态栏
     */
    private fun adjustHeaderHeight() {
        // 高度
        mBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(context)
    }

    override fun getPresenterClass(): Class<HomeControlPresenter> = HomeControlPresenter::class.java

    override fun getViewClass(): Class<ResultView> = ResultView::class.java

    override fun layoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check avoids EventBus's duplicate-registration error when the view is created again
        // while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        BottomTabController.loadBackgroundIcon(mBinding.backgroundImage)

        // 获取首页数据，请求成功后展示相关tab标签
        presenter.getHomeControlData()

        adjustHeaderHeight()
        initListeners()

        // 小纸条入口浮层
        reportPageExposure()
    }

    override fun onDestroy() {
        // Pairs with the registration in onViewCreated, so events keep arriving until the fragment
        // itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        // Cancels any pending overlay show when the page leaves view; onPageVisible attaches it
        // again.
        WelreRaManager.ensureViewList().cancelPendingShow()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        reportPageExposure()
    }

    /** 将小纸条浮层挂到顶部容器上 */
    private fun reportPageExposure() {
        WelreRaManager.attachTo(mBinding.topViewContainer).setFlyType("home")
    }

    override fun onResult(data: Any?) {
        // Assumes the presenter delivers a Result that wraps HomeControlBean.
        @Suppress("UNCHECKED_CAST")
        val result = data as Result<HomeControlBean>
        // On success, empty or null home_tabs shows the empty view and builds no pages, while
        // non-empty tabs hide it and build the pager.
        if (result.isSuccess) {
            result.onSuccess { data ->
                mBinding.emptyView.isVisible = data.home_tabs.isNullOrEmpty()
                if (!data.home_tabs.isNullOrEmpty()) {
                    setupTabs(data.home_tabs)
                }
            }
        } else {
            // On failure, a fixed local list goes through the same setupTabs path, and the empty
            // view is left as it was.
            var data = ArrayList<HomeControlItem>()
            if (AppConfig.isChannelHidden()) {
                // 聊天室屏蔽，降级默认趣玩
                data.add(HomeControlItem("FUN", getString(R.string.home_tab_funny), 0))
            } else {
                data.add(HomeControlItem("ROOM", getString(R.string.recommend), 1))
                data.add(HomeControlItem("ACCOMPANY", getString(R.string.home_tab_find_people), 0))
            }
            setupTabs(data)
        }
    }
}
