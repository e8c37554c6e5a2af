/*
 * Shows one topic's header, with its title, description, cover icon and a blurred background, and
 * embeds a feed fragment for that topic. onCreate reads the topic id from the intent, wires the
 * back and publish buttons and asks the presenter for the overview. The presenter answers through
 * showTopicTrendOverview, showEmpty or showError, and each of these stops the loading view.
 * topicName is filled only when an overview with a topic arrives, so until then the publish button
 * passes an empty name. An app bar offset listener swaps the toolbar between a transparent
 * expanded style and a white collapsed style.
 */
package cn.lannenia.peanut.module.trend.ui

import app.ui.binding.TopicTrendListBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.deeplink.AppRouter
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.trend.presenter.TopicTrendOverviewPresenter
import app.util.BlurTransformation
import app.util.ScreenUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.TopicTrendOverviewBean
import cn.lannenia.peanut.bean.TrendListOverView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.activity.MVPBaseActivity
import trend.view.TopicTrendView
import ui2.showToast

@Route(path = "/trend/topic_trend_list")
class TopicTrendListActivity : MVPBaseActivity<TopicTrendOverviewPresenter, TopicTrendView>(), TopicTrendView {
    private val mBinding: TopicTrendListBinding by lazy { TopicTrendListBinding.inflate(layoutInflater) }

    /**
     * Stays 0 when the intent has no topic_id extra; that 0 is still sent to the presenter.
     */
    var topicId = 0L
    var topicName = ""

    override fun getPresenterClass(): Class<TopicTrendOverviewPresenter> {
        return TopicTrendOverviewPresenter::class.java
    }

    override fun getViewClass(): Class<TopicTrendView> {
        return TopicTrendView::class.java
    }

    private fun loadTopicOverview() {
        mBinding.loadView.startLoading()
        presenter.getTopicTrendOverview(topicId)
    }

    override fun showEmpty() {
        mBinding.loadView.stopLoading()
        // Unlike showError, this only shows a network toast and leaves the empty view and overlay
        // as they are.
        showToast(getString(R.string.check_net))
    }

    private fun initPublishClick() {
        mBinding.joinTopicTxt.setOnClickListener { onPublishClick(it) }
    }

    private fun onPublishClick(view: View) {
        // Sends the current topicName, which is still empty if the overview has not loaded yet.
        AppRouter.navigate("/trend/post",
            bundleOf(Pair("bundle_trend_topic_id", topicId), Pair("bundle_trend_topic_name", topicName)))
    }

    private fun initAppBar() {
        // The status bar spacer is sized by hand because the base placeholder is disabled further
        // down.
        mBinding.viewStatusBar.layoutParams?.let {
            it.height = ScreenUtils.getStatusBarHeight(this)
        }
        mBinding.btnBack.setOnClickListener { onBackClick(it) }
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { p0, verticalOffset ->
            onAppBarOffsetChanged(p0, verticalOffset)
        })
    }

    private fun onBackClick(view: View) {
        finish()
    }

    // Switches the title bar style between the fully expanded and fully collapsed states
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // Only the two extremes restyle the bar. With totalScrollRange 300, an offset of -150
        // changes nothing, while -300 or lower switches to the collapsed look.
        if (verticalOffset == 0) {
            mBinding.btnBack.setImageResource(R.drawable.bar_icon_back_white)
            mBinding.tvTitle.visibility = View.GONE
            mBinding.frameLayout.setBackgroundResource(R.drawable.shape_f7f8fa_top_r12)
            mBinding.profileToolbar.setBackgroundResource(R.color.trans)
        } else if (Math.abs(verticalOffset) >= layout.totalScrollRange) {
            mBinding.btnBack.setImageResource(R.drawable.bar_icon_back_black)
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.frameLayout.setBackgroundResource(R.color.color_f7f8fa)
            mBinding.profileToolbar.setBackgroundResource(R.color.white)
        }
    }


    override fun showTopicTrendOverview(bean: TopicTrendOverviewBean?) {
        mBinding.loadView.stopLoading()
        // A null overview returns early, so no feed fragment is attached.
        if (bean == null) {
            mBinding.emptyView.showEmptyState()
            mBinding.topicTrendObscuration.visibility = View.GONE
            return
        } else {
            mBinding.emptyView.hide()
            // The join button becomes visible only once an overview has arrived.
            mBinding.topicTrendJoinLl.visibility = View.VISIBLE

            bean.topic?.let {
                topicName = it.title ?: ""
                mBinding.tvTitle.text = topicName
                mBinding.topicTitleTv.text = topicName
                mBinding.topicDescTv.text = it.desc
                ImageLoaderHolder.getInstance().load(this, mBinding.topicIconImg, it.cover)
                ImageLoaderHolder.getInstance().loadWithListener(
                    this, mBinding.topicTrendBg,
                    it.cover, ImageLoader.LoadOptions.defaultOptions(),
                    BlurTransformation()
                )

                // The overlay is shown only when the overview carries a topic; a null topic leaves
                // it as it was.
                mBinding.topicTrendObscuration.visibility = View.VISIBLE

            }
        }
        // Here bean is known to be non-null. Each call replaces whatever fragment currently
        // occupies frame_layout.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val trendListFragment = TrendListFragment()
        val bundle = Bundle()
        bundle.putString("BUNDLE_TREND_FEED_LIST_TYPE", "TOPIC")
        bundle.putLong("topic_id", topicId)
        // The first feed page is passed along only when it has at least one item; otherwise the
        // fragment gets just the list type and topic id.
        if (bean.feeds?.content != null && bean.feeds?.content!!.size > 0) {
            bundle.putParcelable(
                "bundle_trend_feed_list", bean.feeds?.let {
                    // The page fields are copied into a parcelable TrendListOverView, with the
                    // timestamp converted to Long.
                    TrendListOverView(
                        it.page_index, it.page_size, it.total_page, it.total,
                        it.timestamp.toLong(), it.has_next, it.update_num, it.content, it.ad_list
                    )
                }
            )
        }
        trendListFragment.arguments = bundle
        fragmentTransaction.replace(R.id.frame_layout, trendListFragment, trendListFragment.javaClass.name)
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        topicId = intent.getLongExtra("topic_id", 0L)
        initAppBar()
        initPublishClick()
        loadTopicOverview()
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }



    /**
     * Shows the server message, or a generic error when it is null, and hides the overlay along
     * with showing the empty state.
     */
    override fun showError(msg: String?) {
        mBinding.loadView.stopLoading()
        showToast(msg ?: getString(R.string.server_error))
        mBinding.emptyView.showEmptyState()
        mBinding.topicTrendObscuration.visibility = View.GONE
    }
}
