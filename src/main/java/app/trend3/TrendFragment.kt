/*
 * Drives a trend overview screen. Pulling to refresh asks the presenter for the overview, and the
 * answer arrives in showOverview, showOverviewError or showOverviewEmpty, each of which first
 * stops the refresh. A successful overview fills a horizontal topic grid. It also places a fresh
 * TrendListFragment in frame_layout, handing it the first feed page when there is one. Taps on the
 * empty view start the same refresh, so every reload follows one path.
 */
package app.trend3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventTracker
import app.deeplink.AppRouter
import app.trend.presenter.TrendOverviewPresenter
import app.ui.binding.FragmentRecommendTrendBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.TrendListOverView
import cn.lannenia.peanut.bean.TrendOverviewBean
import cn.lannenia.peanut.module.trend.adapter.TrendTopicAdapter
import cn.lannenia.peanut.module.trend.ui.TrendListFragment
import cn.lannenia.peanut.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.PresenterFragment
import trend.view.TrendOverviewView
import ui2.createListDecoration
import ui2.showFragmentMessage

class TrendFragment : PresenterFragment<TrendOverviewPresenter, TrendOverviewView>(), TrendOverviewView {

    /**
     * The screen's views come from this binding through onCreateView. It is created once per
     * fragment instance and then reused.
     */
    private val binding by lazy { FragmentRecommendTrendBinding.inflate(layoutInflater) }
    /**
     * Starts empty and is filled by setNewData in showOverview. The click listener indexes its
     * current data by position, so both must come from the same list.
     */
    private val topicAdapter by lazy { TrendTopicAdapter(arrayListOf()) }

    /**
     * The layout is supplied by onCreateView from the binding, not through this id.
     */
    override fun layoutId(): Int = 0

    override fun getPresenterClass(): Class<TrendOverviewPresenter> = TrendOverviewPresenter::class.java

    override fun getViewClass(): Class<TrendOverviewView> = TrendOverviewView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Both the icon and the button restart the pull refresh, which calls requestOverview
        // again.
        binding.emptyView.setOnClickListener(object : EmptyView.EmptyClickListener {
            override fun onEmptyIconClick() {
                binding.trendPullRefresh.startRefresh()
            }

            override fun onEmptyButtonClick() {
                binding.trendPullRefresh.startRefresh()
            }
        })
    }

    private fun requestOverview() {
        presenter?.getTrendOverview()
    }

    private fun initViews() {
        binding.trendPullRefresh.apply {
            // The listener is set before the first refresh, which calls it.
            setOnRefreshListener { requestOverview() }
            startRefresh()
            setLoadMoreEnable(false)
        }
        binding.trendTopicRv.apply {
            // Two spans with horizontal orientation give two rows that scroll sideways, filling
            // each column top to bottom.
            layoutManager = GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false)
            // The decoration is added only when none is present, so running initViews again on the
            // same RecyclerView does not double the spacing.
            if (itemDecorationCount == 0) addItemDecoration(createListDecoration(requireContext(), 8, false))
            topicAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val bundle = Bundle().apply {
                    // Passes the tapped topic's id to the topic trend list route under "topic_id".
                    putLong("topic_id", topicAdapter.data[position].id)
                }
                AppRouter.navigate("/trend/topic_trend_list", bundle)
                EventTracker.logClick(mContext, -120L, 20)
            }
            adapter = topicAdapter
        }
    }

    override fun showOverview(bean: TrendOverviewBean?) {
        binding.trendPullRefresh.stopRefresh()
        // A null bean and a bean with null topics are treated alike: the empty view is shown and
        // the feed fragment is left untouched.
        if (bean?.topics == null) {
            binding.emptyView.showEmpty()
            return
        }
        if (binding.trendTopicRv.visibility == View.GONE) binding.trendTopicRv.visibility = View.VISIBLE
        binding.emptyView.hide()
        binding.topicListCl.visibility = if (bean.topics != null) {
            topicAdapter.setNewData(bean.topics)
            View.VISIBLE
        } else {
            View.GONE
        }
        showTrendList(bean)
    }

    /**
     * Every call builds a new TrendListFragment and replaces whatever frame_layout holds, tagged
     * with the class name. Repeated refreshes therefore swap the child rather than stacking it.
     */
    private fun showTrendList(bean: TrendOverviewBean) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = TrendListFragment()
        val feeds = bean.feeds
        val bundle = Bundle()
        // The feed page is parcelled only when content has at least one item. For example, 0
        // items, or null feeds, leaves the child with just the list type argument.
        if (feeds?.content != null && feeds.content.size > 0) {
            bundle.putParcelable(
                "bundle_trend_feed_list",
                TrendListOverView(
                    feeds.page_index,
                    feeds.page_size,
                    feeds.total_page,
                    feeds.total, feeds.timestamp.toLong(),
                    feeds.has_next,
                    feeds.update_num,
                    feeds.content,
                    feeds.ad_list
                )
            )
        }

        // The list type is always set to "ALL", whether or not a feed page was added.
        bundle.putString("BUNDLE_TREND_FEED_LIST_TYPE", "ALL")
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.frame_layout, fragment, TrendListFragment::class.java.name)
        // commit() schedules the replacement on the fragment manager rather than running it
        // immediately.
        fragmentTransaction.commit()
    }

    /**
     * Unlike the null-topics path in showOverview, this also hides the topic container. A blank
     * message is replaced by the server_error string.
     */
    override fun showOverviewError(message: String) {
        binding.trendPullRefresh.stopRefresh()
        binding.emptyView.showEmpty()
        showFragmentMessage(this, message.ifEmpty { getString(R.string.server_error) })
        binding.topicListCl.visibility = View.GONE
    }

    /**
     * Only stops the refresh and shows the check_net message, leaving the empty view and lists as
     * they were.
     */
    override fun showOverviewEmpty() {
        binding.trendPullRefresh.stopRefresh()
        showFragmentMessage(this, getString(R.string.check_net))
    }
}
