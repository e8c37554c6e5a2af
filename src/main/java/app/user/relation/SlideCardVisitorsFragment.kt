/*
 * Shows a paged list of visitors loaded by SlideCardVisitorsPresenter. Each page's total is
 * remembered and passed back to the presenter on the next load. Tapping an avatar opens the
 * visitor's profile, and tapping the button opens a chat with them.
 */
package app.user.relation

import android.os.Bundle
import android.view.View
import app.deeplink.AppRouter
import app.fans.presenter.SlideCardVisitorsPresenter
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import cn.lannenia.peanut.module.user.attention.adapter.SlideCardVisitorsAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import com.trello.rxlifecycle3.android.FragmentEvent
import paging.VisitorsPageView
import widget.EmptyView2
import ui2.createListDecoration

open class SlideCardVisitorsFragment : PresenterRecyclerFragment<SlideCardVisitorsPresenter<FragmentEvent>, VisitorsPageView<FragmentEvent>, SlideCardVisitorsBean,
        DefaultViewHolder>(), VisitorsPageView<FragmentEvent> {

    @JvmField
    var total = 0;

    @Suppress("UNCHECKED_CAST")
    override fun getPresenterClass(): Class<SlideCardVisitorsPresenter<FragmentEvent>> {
        return SlideCardVisitorsPresenter::class.java as Class<SlideCardVisitorsPresenter<FragmentEvent>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getViewClass(): Class<VisitorsPageView<FragmentEvent>> {
        return VisitorsPageView::class.java as Class<VisitorsPageView<FragmentEvent>>
    }

    override fun getAdapter(): BaseQuickAdapter<SlideCardVisitorsBean, DefaultViewHolder> {
        return SlideCardVisitorsAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView(requireContext(), getString(R.string.txt_no_visitors), R.drawable.default_img_no_people_dark)
    }

    override fun getItemDecoration() = requireContext().createListDecoration(10)

    override fun showVisitors(bean: BasePageBean<SlideCardVisitorsBean>?, refresh: Boolean, hasMore: Boolean) {
        // For example, a page with total 37 makes the next loadData pass 37 to the presenter.
        total = bean?.total ?: 0
        onDataSuccess(bean?.content, refresh, hasMore)
    }

    override fun loadData(isRefresh: Boolean, currentPage: Int, isAuto: Boolean) {
        // Passes the remembered total where the fans list passes a relation type.
        mPresenter.getListData(total, isRefresh, currentPage)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first page loads once the activity has been created.
        startLoadData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position) ?: return
        when (view.id) {
            R.id.iv_avatar -> {
                // A missing uid falls back to 0L.
                AppRouter.openUserInfo(item.uid ?: 0L)
                // jump to user info
            }
            R.id.tv_button -> {
                // The chat opens with the visitor's nickname, avatar and uid, with a missing uid
                // becoming 0L.
                AppRouter.openChat(item.nick_name, item.avatar, item.uid ?: 0L);
                // jump to chat
            }
        }
    }

    override fun onRefreshComplete() {
        // Refresh completion is handed to onDataFail, as in FansFragment.
        onDataFail()
    }
}
