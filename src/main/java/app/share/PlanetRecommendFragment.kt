/*
 * Shows a paged two-column grid of stars for one list type read from the arguments.
 * PresenterRecyclerFragment drives paging through loadData, which records the refresh flag and
 * asks RecommendFeedPresenter for that page. The presenter answers through showStarList, which
 * passes the content and has_next to onDataSuccess. Pull-to-refresh requests page 1, and tapping a
 * star routes to the not-added star page with its id, icon and name.
 */
package app.share

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.AppRouter
import app.qchat.presenter.RecommendFeedPresenter
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.module.qchat.adapter.PlanetRecommendAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import qchat.QChatStarListView
import ui2.createListDecoration

/** The argument key of the list's recommend_type (HOT or NEW). */
const val TYPE_PLANET_RECOMMEND = "type_planet_recommend"

/**
 * Description: 星球列表（热门|最新创建）
 */
class PlanetRecommendFragment : PresenterRecyclerFragment<RecommendFeedPresenter, QChatStarListView, QChatStarInfoBean, DefaultViewHolder>(),
    QChatStarListView {

    /**
     * Set by each request and read when the response arrives in showStarList, so it belongs to
     * whichever request set it last.
     */
    private var isRefresh: Boolean = false
    private var planetType: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        pullRefresh?.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        isRefresh = false
        loadRecommendFeeds(1)
    }

    private fun initArguments() {
        arguments?.let {
            // A missing key yields "" and that is sent as the type. Loading starts only when
            // arguments exist, so a fragment without arguments never loads on its own.
            planetType = it.getString(TYPE_PLANET_RECOMMEND, "")
            startLoadData()
        }
    }

    override fun getAdapter(): BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder> {
        return PlanetRecommendAdapter(ArrayList())
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return GridLayoutManager(mContext, 2)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        super.onItemClick(adapter, view, i)
        // If the adapter is not a PlanetRecommendAdapter or its data is null, the click is
        // ignored.
        val starInfoBean: QChatStarInfoBean = ((adapter as? PlanetRecommendAdapter)?.data?.get(i)) ?: return
        val bundle: Bundle = bundleOf(
            Pair("star_id", starInfoBean.server_id),
            Pair("STAR_AVATAR", starInfoBean.icon),
            Pair("STAR_NAME", starInfoBean.name),
            Pair("is_from_creator", false)
        )
        AppRouter.navigate("/main/not_add_star", bundle)
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        this.isRefresh = isRefresh
        loadRecommendFeeds(page)
    }

    private fun loadRecommendFeeds(page: Int) {
        mPresenter.getQChatRecommendFeeds(planetType, page)
    }

    override fun showStarList(star: BasePageBean<QChatStarInfoBean>?) {
        // A null page gives null content and has_next false, so the list treats it as the last
        // page.
        onDataSuccess(star?.content, isRefresh, star?.has_next ?: false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createListDecoration(requireContext(), 11)
    }

    override fun getPresenterClass(): Class<RecommendFeedPresenter> {
        return RecommendFeedPresenter::class.java
    }

    override fun getViewClass(): Class<QChatStarListView> {
        return QChatStarListView::class.java
    }
}
