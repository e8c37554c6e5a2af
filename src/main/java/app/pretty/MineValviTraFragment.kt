/*
 * Shows a paged list of MineValviTraBean records on top of PresenterRecyclerFragment, which gets
 * its adapter, empty view, divider and layout manager from the overridden factory methods.
 * loadData saves whether the request is a refresh and asks the presenter for that page. The
 * presenter answers through onMineValviTraList or postMineValviTraListFail, and the saved flag is
 * passed on to onDataSuccess. A tap on a row's renew button opens the pay dialog with that
 * record's values. Each RefreshSeaTurtleEvent reloads the list while the view exists.
 */
package app.pretty

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.showVCNumPayDialog
import app.gardeza.MineValviTraPresenter
import app.value.RefreshSeaTurtleEvent
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import cn.lannenia.peanut.module.pretty.adapter.MineValviTraAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import widget.EmptyView2
import pretty.shop.MineValviTraView
import ui2.LogUtil
import ui2.createListDecoration
import ui2.getString2
import ui2.showFragmentMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineValviTraFragment :
    PresenterRecyclerFragment<MineValviTraPresenter, MineValviTraView, MineValviTraBean, DefaultViewHolder>(),
    MineValviTraView {

    override fun getAdapter(): BaseQuickAdapter<MineValviTraBean, DefaultViewHolder> {
        return MineValviTraAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        val emptyView = EmptyStateView.create(
            requireContext(),
            R.string.hint_buy_record_null,
            R.drawable.default_img_no_people_dark
        )
        emptyView.setIconSize(R.dimen.dimen_90_dp)
        emptyView.getEmptyView().apply {
            setEmptyTextSize(R.dimen.dimen_12_dp)
            setEmptyTextColor(R.color.color_333333)
        }
        return emptyView
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return createListDecoration(requireContext(), 12, false)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun getPresenterClass(): Class<MineValviTraPresenter> {
        return MineValviTraPresenter::class.java
    }

    override fun getViewClass(): Class<MineValviTraView> {
        return MineValviTraView::class.java
    }

    /**
     * Set in loadData and read when the response arrives. A second loadData before the first
     * response returns overwrites it.
     */
    private var isRefresh = false

    override fun loadData(isRefresh: Boolean, page: Int, isEmpty: Boolean) {
        this.isRefresh = isRefresh
        mPresenter.postMineValviTraList(page)
    }

    override fun onMineValviTraList(bean: BasePageBean<MineValviTraBean>?) {
        // A null bean gives null content and has_next false, so no further page is signalled.
        onDataSuccess(bean?.content, isRefresh, bean?.has_next ?: false)
    }

    override fun postMineValviTraListFail(msg: String, code: String) {
        // An empty server message is replaced by the generic net_error text.
        showFragmentMessage(fragment = this, message = msg.ifEmpty { getString2(R.string.net_error) })
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // Only the renew button is handled; other child clicks get just the base behaviour.
        when (view?.id) {
            R.id.renewValviTraTxt -> onRenewClick(adapter, position)
        }
    }

    private fun onRenewClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // bean is null when the adapter is not a MineValviTraAdapter; the dialog then opens with
        // null values.
        val bean = (adapter as? MineValviTraAdapter)?.data?.get(position)
        // type_pay is fixed to RENEW, and the other bundle entries come from the tapped record's
        // good_id, number, diamond and expire_time.
        showVCNumPayDialog(
            requireActivity().supportFragmentManager,
            bundleOf(
                "valviTraId" to bean?.good_id,
                "pretty_num" to bean?.number,
                "pretty_num_price" to bean?.diamond,
                "expire_time" to bean?.expire_time,
                "type_pay" to "RENEW"
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSeaTurtleListEvent(event: RefreshSeaTurtleEvent) {
        // Delivered on the main thread, so the reload may touch the list directly.
        startLoadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        LogUtil.eventBus.register(this)
        startLoadData()
    }

    override fun onDestroyView() {
        // Unregistering before super stops an event from calling startLoadData during teardown.
        LogUtil.eventBus.unregister(this)
        super.onDestroyView()
    }
}
