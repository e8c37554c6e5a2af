/*
 * Bottom sheet listing the operation records of the current room, switchable between the KICK and
 * CLOSE types. The list base class drives paging: it calls loadData with a page number, the
 * presenter fetches that page, and the result comes back through showOperatorRecords or
 * showError2, which feed onDataSuccess or onDataFail. The chosen type is held in operateType and
 * is also pushed into the adapter when it changes.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterListFragment
import app.ui.binding.OperatorRoomRecordDialogBinding
import valdania.OperatorRecordView
import ui2.createListDecoration
import ui2.getString2
import widget.EmptyView2

class OperatorRecordDialog :
    PresenterListFragment<OperatorPresenter, OperatorRecordView, OperatorRecordBean, DefaultViewHolder>(),
    OperatorRecordView {

    private val binding by lazy { OperatorRoomRecordDialogBinding.inflate(layoutInflater) }
    /**
     * Starts as KICK, matching the kick tab that initSelectionState marks as selected.
     */
    private var operateType = "KICK"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSelectionState()
        bindClickListeners()
        onRefresh()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        val screenHeight = resources.displayMetrics.heightPixels
        // The height is three quarters of the screen, e.g. a screen 1600 px tall gives 1200 px.
        attributes.height = screenHeight * 3 / 4
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createListDecoration(requireContext(), 15, true)
    }

    override fun getAdapter(): BaseQuickAdapter<OperatorRecordBean, DefaultViewHolder> {
        return OperatorRecordAdapter(arrayListOf())
    }

    override fun getPresenterClass(): Class<OperatorPresenter> {
        return OperatorPresenter::class.java
    }

    override fun getViewClass(): Class<OperatorRecordView> {
        return OperatorRecordView::class.java
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyAboutLive(mContext, getString2(R.string.hint_operator_record_null))
    }

    override fun loadData(refresh: Boolean, page: Int, currentPageSize: Boolean) {
        // The refresh flag and the page size are ignored; only the current type and the page reach
        // the request.
        mPresenter.getValdaNiaRecord(operateType, page)
    }

    override fun showOperatorRecords(data: BasePageBean<OperatorRecordBean>?) {
        // The second argument is false only for a non-null response with page_index 1, so a null
        // response or any later page passes true; has_next is treated as false when data is null.
        onDataSuccess(
            data?.content,
            !(data != null && data.page_index == 1),
            data != null && data.has_next
        )
    }

    override fun showError2(code: String?, message: String?) {
        onDataFail()
    }

    private fun initSelectionState() {
        binding.kickTxt.isSelected = true
        binding.closeRoomTxt.alpha = 0.4f
    }

    private fun bindClickListeners() {
        binding.kickTxt.setOnClickListener { switchType() }
        binding.closeRoomTxt.setOnClickListener { switchType(false) }
    }

    /**
     * The default argument true selects KICK; the close tab passes false.
     */
    private fun switchType(kick: Boolean = true) {
        val newType = if (kick) "KICK" else "CLOSE"
        // 重复点击当前类型时只刷新
        if (TextUtils.equals(operateType, newType)) {
            onRefresh()
            return
        }
        // A new type updates the adapter and swaps the tab highlight, with the selected tab at
        // full alpha and the other at 0.4, before startLoadData reloads the list.
        operateType = newType
        (mAdapter as? OperatorRecordAdapter)?.setOperateType(operateType)
        with(binding) {
            kickTxt.isSelected = kick
            kickTxt.alpha = if (kickTxt.isSelected) 1.0f else 0.4f
            closeRoomTxt.isSelected = !kick
            closeRoomTxt.alpha = if (closeRoomTxt.isSelected) 1.0f else 0.4f
        }
        startLoadData()
    }
}
