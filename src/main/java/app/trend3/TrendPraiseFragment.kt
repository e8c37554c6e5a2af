/*
 * Shows a paged list of the users who praised one trend, built on a recycler base fragment that
 * calls loadData for each page. The trend id comes from the arguments. Each request for a later
 * page carries the create_time of the last user loaded so far as a cursor. Presenter results go to
 * onDataSuccess or onDataFail. Tapping a row or an avatar opens that user's profile.
 */
package app.trend3

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.AppRouter
import app.trend.presenter.TrendPraisePresenter
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.TrendPraiseUsersBean
import cn.lannenia.peanut.module.trend.adapter.TrendPraiseListAdapter
import cn.lannenia.peanut.view.EmptyStateView
import cn.lannenia.peanut.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import widget.EmptyView2
import com.fondesa.recyclerviewdivider.dividerBuilder
import trend.view.TrendPraiseView
import ui2.dpToPx
import ui2.showFragmentMessage

class TrendPraiseFragment : PresenterRecyclerFragment<TrendPraisePresenter, TrendPraiseView,
        TrendPraiseUsersBean, DefaultViewHolder>(),
        TrendPraiseView {

    /**
     * Read from the "trend_id" argument in onViewCreated. It stays 0 when there are no arguments.
     */
    private var trendId: Long = 0L
    /**
     * The create_time of the last item of the most recent non-empty page. It is sent as the cursor
     * for every page after the first.
     */
    private var lastCreateTime = 0L


    override fun getAdapter(): BaseQuickAdapter<TrendPraiseUsersBean, DefaultViewHolder> {
        return TrendPraiseListAdapter(mutableListOf())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Puts 11dp of empty space between items, converted to pixels.
        return mContext.dividerBuilder().asSpace().size(dpToPx(11)).build()
    }

    /**
     * The empty state shows a no-network icon and a retry button. Tapping either one reloads
     * through startLoadData.
     */
    override fun getEmptyView(): EmptyView2 {
        val emptyFriendList = EmptyStateView.create(mContext)
        emptyFriendList.getEmptyView().apply {
            setEmptyText(this@TrendPraiseFragment.getString(R.string.net_error))
            setEmptyIcon(R.drawable.default_img_no_wifi)
            setButtonVisibility(true)
            setButtonText(this@TrendPraiseFragment.getString(R.string.loading_retry))
            setOnClickListener(object : EmptyView.EmptyClickListener {
                override fun onEmptyIconClick() {
                    startLoadData()
                }

                override fun onEmptyButtonClick() {
                    startLoadData()
                }
            })
        }
        return emptyFriendList
    }

    override fun getPresenterClass(): Class<TrendPraisePresenter> = TrendPraisePresenter::class.java

    override fun getViewClass(): Class<TrendPraiseView> = TrendPraiseView::class.java

    override fun loadData(isFrist: Boolean, page: Int, isRefresh: Boolean) {
        // Page 1 always sends 0 as the cursor. For example, if the last user loaded has
        // create_time 5000, the request for page 2 sends 5000.
        mPresenter.getPraiseUserList(trendId, page, if (page > 1) lastCreateTime else 0L, isFrist)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            trendId = it.getLong("trend_id")
        }
        // Loading starts only after trendId has been read, so the first request carries the right
        // id.
        startLoadData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if(adapter == null) {
            return
        }
        // The adapter arrives with wildcard types, so the item is matched by type and anything
        // else is ignored.
        when(val item = adapter.getItem(position)) {
            is TrendPraiseUsersBean -> {
                val id = view?.id
                when(id) {
                    // A tap on the row or on the avatar opens the profile. Items without user_info
                    // are skipped, and the uid is converted to Long for the route bundle.
                    R.id.root_cl,
                    R.id.iv_avatar -> {
                        if(item.user_info == null) {
                            return
                        }
                        AppRouter.navigate("/me/info", ChatBundles.buildUidBundle(item.user_info.uid.toLong()))
                    }
                    else -> {}
                }
            }
        }
    }

    override fun showPraiseUsers(response: BasePageBean<TrendPraiseUsersBean>?, isFrist: Boolean) {
        if(response != null) {
            // The page and has_next go to the base fragment before the cursor is updated from the
            // same content.
            onDataSuccess(response.content, isFrist, response.has_next)
            val content = response.content
            // An empty or null page keeps the previous cursor.
            if(content != null && content.size > 0) {
                val lastUser = content[content.size - 1]
                lastCreateTime = lastUser.create_time.toLong()
            }
        } else {
            // A null response is handled the same way as a failed request.
            onDataFail()
        }
    }

    /**
     * Shows the given message, or server_error when it is null, then reports the failure to the
     * base fragment.
     */
    override fun showPraiseError(errorMsg: String?) {
        showFragmentMessage(this, errorMsg ?: getString(R.string.server_error))
        onDataFail()
    }
}
