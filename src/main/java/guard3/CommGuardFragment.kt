/*
 * Shows the room guards of one guard type in a recycler list, loading them through
 * RoomGuardListPresenter and receiving them through the RoomGuardView callback. onViewCreated
 * reads the guard type and room id from the arguments and then starts loading. loadData stores
 * whether the request is a refresh and asks the presenter for a page. showRoomGuardList hands the
 * reply to the base class with that same flag. Pull-to-refresh is turned off.
 */
package guard3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.autoclear.AutoClearValues
import app.guard.view.RoomGuardView
import app.ui.binding.CommGuardListBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.guard.RoomGuardBean
import cn.lannenia.peanut.module.lantaren.mode.guard.adapter.CommGuardAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import guard.RoomGuardListPresenter
import widget.EmptyView2
import ui2.createListDecoration
import ui2.dpToPx
import ui2.goToUserHomePage

class CommGuardFragment : PresenterRecyclerFragment<RoomGuardListPresenter, RoomGuardView, RoomGuardBean, DefaultViewHolder>(), RoomGuardView {

    /**
     * The binding is created lazily from layoutInflater and returned as the fragment's root view.
     */
    private val mBinding by AutoClearValues.create { CommGuardListBinding.inflate(layoutInflater) }

    /**
     * Set from "bundle_guard_type" in onViewCreated; it stays "" when there are no arguments or
     * the key is missing.
     */
    private var guardType: String = ""

    /**
     * Kept from the request in loadData until the reply in showRoomGuardList, so onDataSuccess
     * gets the flag the request was made with.
     */
    private var isRefresh = true
    private var page = 1
    private var roomId: Long = 0

    override fun getViewClass(): Class<RoomGuardView> {
        return RoomGuardView::class.java
    }

    override fun getPresenterClass(): Class<RoomGuardListPresenter> {
        return RoomGuardListPresenter::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<RoomGuardBean, DefaultViewHolder> {
        return CommGuardAdapter(arrayListOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return createListDecoration(mContext, 15, false)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyAboutGuard(mContext)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Only a tap on the avatar view opens a profile, using the uid of the row at the tapped
        // position.
        if (view != null && view.id == R.id.comm_guard_avatar_img) {
            if (mAdapter.data.size > 0) {
                goToUserHomePage((mAdapter.data[position] as RoomGuardBean).uid)
            }
        }
    }

    override fun showRoomGuardList(bean: BasePageBean<RoomGuardBean>?) {
        // A null page is reported as a failure; otherwise its content and has_next go to the base
        // class.
        bean?.let {
            onDataSuccess(
                it.content, isRefresh, it.has_next
            )
        } ?: onDataFail()
    }

    override fun loadData(isRefresh: Boolean, page: Int, isFirst: Boolean) {
        this.isRefresh = isRefresh
        // Sends the page parameter, not the page field, together with roomId and guardType.
        mPresenter.getRoomGuardList(roomId, guardType, page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disablePullRefresh()
        // The arguments must be read before startLoadData, or the first request would go out with
        // roomId 0 and an empty type.
        arguments?.let {
            guardType = it.getString("bundle_guard_type") ?: ""
            roomId = it.getLong("roomId")
        }

        mAdapter?.apply {
            // An empty footer 85dp tall keeps space below the last row.
            val space = Space(view.context).apply {
                minimumWidth = 1.dpToPx()
                minimumHeight = 85.dpToPx()
            }
            setFooterView(space)
        }

        startLoadData()
    }
    fun disablePullRefresh() {
        mBinding.refreshLayout.setPullRefreshEnable(false)
    }


}
