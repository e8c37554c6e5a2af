/*
 * Shows a pull-to-refresh screen whose presenter fetches one MakeFriendBean, then builds a tabbed
 * ViewPager of MakeFriendsListFragment pages from it. onViewCreated wires the listeners and calls
 * showContent, which asks the presenter for data; the presenter answers through showMakeFriend,
 * showLoading8 or onCreateResult. A result also updates the UserSession pure flag, may post a
 * TurtleModeEvent and may auto-enter a voice room. A UserSession observer, registered only between
 * onViewCreated and onDestroyView, keeps MessageFilter in step with the pure flag.
 */
package app.makefriends.feed

import accompany.presenter.AccompanyOverviewPresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.analytics.EventSender
import app.analytics.EventTracker
import app.autoclear.AutoClearValues
import app.imagepicker.MessageFilter
import app.makefriends.view.MakeFriendView
import app.notice.filter.UserSession
import app.ui.binding.FragmentMakeFriendsBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.home.makefriend.FeedTypesBean
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.view.EmptyView
import com.lannenia.base.fragment.PresenterFragment
import event.TurtleModeEvent
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.EventBus
import pager.TabPagerAdapter
import pager.TabPagerConfig
import ui2.IndicatorBinder
import ui2.showFragmentToast

/**
 * 聊-交友
 */
class MakeFriendFragment : PresenterFragment<AccompanyOverviewPresenter, MakeFriendView>(), MakeFriendView {

    /**
     * Inflated on first access from the fragment's layoutInflater; onCreateView returns its root
     * and every view lookup goes through it.
     */
    private val mBinding by AutoClearValues.create { FragmentMakeFriendsBinding.inflate(layoutInflater) }
    /**
     * Last non-null result from showMakeFriend; showEmptyView checks its feeds.
     */
    private var makeFriendBean: MakeFriendBean? = null
    /**
     * Selected tab index, starting at 0 to match setCurrentItem(0, false) in setupPager.
     */
    private var currentPage = 0

    /**
     * Added in onViewCreated and removed in onDestroyView, so it is only registered while the view
     * exists.
     */
    private val observer = Observer { o, arg -> onUserUpdate(o, arg) }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        override fun onPageSelected(position: Int) {
            currentPage = position
        }

        override fun onPageScrollStateChanged(state: Int) = Unit
    }

    override fun onPageVisible() {
        super.onPageVisible()
        EventTracker.logFragmentPageStart(this, -1, 26)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        EventTracker.logFragmentPageEnd(this, -1, 26)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun getPresenterClass(): Class<AccompanyOverviewPresenter> {
        return AccompanyOverviewPresenter::class.java
    }

    override fun getViewClass(): Class<MakeFriendView> {
        return MakeFriendView::class.java
    }

    /**
     * The page listener goes on before the pager has an adapter, and showContent starts the first
     * fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPageListener()
        setupRefreshListener()
        showContent()
        UserSession.addObserver(observer)
    }

    /**
     * 进房
     */
    private fun autoJoinRoom(unionId: Long) {
        EventSender.logEvent(context, "auto", -3L, 26, 0, "", "")
        val viewIntent = VoiceRoomEntry.buildEnterBundle("auto")
        VoiceRoomEntry.enterRoomById(activity, unionId, viewIntent, AutoJoinCallback)
    }

    /**
     * 初始化或更新tabs
     */
    private fun bindFeedTypes(bean: MakeFriendBean) {
        val feedTypes = bean.feedTypes
        if (feedTypes != null) {
            // Only the first result with feed types builds the tabs. Later results, such as
            // refreshes, keep the existing tabs and only reload the tab on screen.
            if (mBinding.homeListPageVp.adapter == null) {
                setupPager(feedTypes, bean, mBinding.homeListPageVp)
            } else {
                startCurrentFragmentLoad()
            }
        }
    }

    private fun startCurrentFragmentLoad() {
        for (fragment in this.childFragmentManager.fragments) {
            // Skips anything that is not a visible MakeFriendsListFragment. A null position never
            // equals currentPage, and only the first match is loaded.
            if (fragment !is MakeFriendsListFragment || !fragment.isVisible) continue
            val position = fragment.arguments?.getInt("FragmentPagerItem:Position")
            if (position == currentPage) {
                fragment.startLoadData()
                break
            }
        }
    }

    private fun showEmptyView() {
        mBinding.pullRefresh.finishRefresh()
        val bean = makeFriendBean
        // Called after onCreateResult. It shows the empty view only when no bean has arrived or
        // its feeds are null or empty; otherwise the current content stays.
        if (bean == null || bean.feeds.isNullOrEmpty()) {
            mBinding.emptyView.setOnClickListener(object : EmptyView.EmptyClickListener {
                override fun onEmptyIconClick() {
                    // autoRefresh runs the refresh listener, so showContent hides this view again
                    // and refetches.
                    mBinding.pullRefresh.autoRefresh()
                }

                override fun onEmptyButtonClick() {
                    mBinding.pullRefresh.autoRefresh()
                }
            })
            mBinding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun showContent() {
        mBinding.emptyView.visibility = View.GONE
        mBinding.pullRefresh.visibility = View.VISIBLE
        // With a null presenter nothing is requested.
        presenter?.getAccompanyOverview()
    }

    private fun setupRefreshListener() {
        mBinding.pullRefresh.setOnRefreshListener { showContent() }
    }

    /**
     * 设置viewpager
     */
    private fun setupPager(feedTypes: List<FeedTypesBean>, makeFriendBean: MakeFriendBean, viewPager: ViewPager) {
        val titles = ArrayList<String>()
        val builder = TabPagerConfig.TabPagerConfigBuilder(activity)
        // Feed types with a null name are skipped, so titles and pages stay aligned, but index
        // still counts all types. For names [null, "A"], one tab "A" is built at index 1 and gets
        // no preloaded feeds.
        for ((index, feedType) in feedTypes.withIndex()) {
            feedType.name?.let { type ->
                val args = Bundle()
                args.run { putString("feed_type", feedType.value) }
                // 第一个tab直接使用已加载的数据
                if (index == 0 && makeFriendBean.feeds != null) {
                    // The first tab receives the already fetched list and hasNext, so it can start
                    // from that data.
                    args.putParcelableArrayList("feed_bean_list", makeFriendBean.feeds)
                    args.putBoolean("has_next", makeFriendBean.hasNext)
                }
                titles.add(type)
                builder.add(type, MakeFriendsListFragment::class.java, args)
            }
        }
        // Indicator titles come in the same order as the builder's pages.
        IndicatorBinder.bindBlackTitles(mContext, titles, mBinding.homeListPageVp, mBinding.homeFeedTypeIndicator)
        viewPager.adapter = TabPagerAdapter(childFragmentManager, builder.build())
        viewPager.setCurrentItem(0, false)
    }

    private fun registerPageListener() {
        mBinding.homeListPageVp.addOnPageChangeListener(pageChangeListener)
    }

    override fun showMakeFriend(makeFriendBean: MakeFriendBean?) {
        // The spinner stops even for a null result, which returns and leaves the previous state.
        mBinding.pullRefresh.finishRefresh()
        if (makeFriendBean == null) return
        this.makeFriendBean = makeFriendBean
        // The pure flag is updated before the check, so TURTLE in modes posts the event only when
        // this result leaves the session not pure.
        UserSession.updatePureFlag(makeFriendBean.modes)
        if (!UserSession.isPure()) {
            val modes = makeFriendBean.modes
            if (modes != null && modes.contains("TURTLE")) {
                EventBus.getDefault().post(TurtleModeEvent())
            }
        }
        bindFeedTypes(makeFriendBean)
        // 自动进房
        val autoJoinInfo = makeFriendBean.autoJoinInfo
        // Every result carrying autoJoinInfo triggers room entry, refreshes included.
        if (autoJoinInfo != null) {
            autoJoinRoom(autoJoinInfo.voice_room_id)
        }
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun showLoading8() {
        // Stops the spinner and shows a toast; the shown content is unchanged.
        mBinding.pullRefresh.finishRefresh()
        showFragmentToast(this, R.string.check_net);
    }

    override fun onCreateResult(result: String?, msg: String?) {
        showEmptyView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserSession.removeObserver(observer)
    }

    private fun onUserUpdate(observable: Observable?, arg: Any?) {
        // The arguments are ignored: each notification sets filtering to the current
        // UserSession.isPure().
        MessageFilter.getInstance().setFilterEnabled(UserSession.isPure())
    }

    /**
     * Passed to enterRoomById; invoke forwards the received flag to join.
     */
    private object AutoJoinCallback : (Boolean) -> Unit {
        override fun invoke(isAnchor: Boolean) = join(isAnchor)
        private fun join(anchorRoom: Boolean) {

        }
    }


}
