/*
 * Shows the room's background history in a three-column grid, where the user either picks one
 * background or deletes several. The "room_bg_img" argument marks the current background. Outside
 * edit mode, a tap returns the tapped URL to the host activity and closes it. In edit mode, taps
 * toggle each item's choose flag and keep selectedIds in step, and the delete button is enabled
 * only while that list is non-empty. Confirming deletion hands selectedIds to the presenter, whose
 * onDeleteSuccess resets the selection and reloads.
 */
package zensavex

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.RoomBackgroundBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.background.RoomBackgroundHistoryActivity
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.RoomBackgroundAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import app.ui.binding.LayoutFragmentBgHistoryBinding
import app.lantaren.dialog.SimpleActionListener
import widget.EmptyView2
import ui2.createListDecoration
import ui2.getString2

class RoomBackgroundFragment: PresenterRecyclerFragment<RoomBackgroundPresenter, RoomBackgroundView, RoomBackgroundBean, BaseViewHolder>(),
    RoomBackgroundView {

    /**
     * Inflated on first access. onCreateView returns its root, so the layout comes from this
     * binding rather than from layoutId.
     */
    private val bindingLazy = lazy { LayoutFragmentBgHistoryBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy.value

    /**
     * URL of the current background, read from the arguments in onViewCreated. List items are
     * matched against it.
     */
    private var selectedUrl = ""

    /**
     * The next tvAll press chooses every item while this is true and clears them while it is
     * false. editMode decides what tapping an item does.
     */
    private var selectAll = true
    private var editMode = false

    /**
     * Leaves edit mode. It hides both buttons, clears every choose flag and selectedIds, and moves
     * the highlight back to the item whose url equals selectedUrl, which leaves delete disabled.
     */
    fun resetSelection() {
        editMode = false
        selectAll = true
        binding.tvAll.visibility = View.GONE
        binding.tvDelete.visibility = View.GONE
        mAdapter.data.forEach {
            it.choose = false
            selectedIds.clear()
            if (TextUtils.equals(it.url, selectedUrl)) {
                it.selected = 1
            }
            it.isSelect = it.url == selectedUrl
        }
        binding.tvDelete.isEnabled = selectedIds.size > 0
        binding.tvDelete.alpha = if (selectedIds.size > 0) 1.0f else 0.6f
        mAdapter.notifyDataSetChanged()
    }

    fun showDeleteDialog() {
        val context = requireActivity()
        val commonDialog = CommonDialog(context)

        commonDialog.withTitleText(getString2(R.string.txt_are_you_sure_delete_room_bg))
            .withMessageText(getString2(R.string.hint_delete_room_bg))
            .withMessageCentered(true)
            .withRightText(getString2(R.string.confirm))
            .withLeftText(getString2(R.string.cancel))
            .withListener(object : SimpleActionListener() {
                // Runs only on the dialog's confirm action, and passes the selectedIds list itself
                // to the presenter.
                override fun onAction() {
                    mPresenter.deleteHistory(mContext, selectedIds)
                }
            })
        commonDialog.show()
    }

    /**
     * Ids chosen in edit mode. An item with a null id can be chosen but never enters this list.
     */
    private val selectedIds: MutableList<Long> = mutableListOf()

    /**
     * Clears each item's highlight and selected flag, so only choices made in edit mode show.
     */
    fun enterEditMode() {
        editMode = true
        binding.tvAll.visibility = View.VISIBLE
        binding.tvDelete.visibility = View.VISIBLE
        mAdapter.data.forEach {
            it.selected = 0
            it.isSelect = false
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The fragment must be hosted by RoomBackgroundHistoryActivity. Any other host makes this cast
     * throw.
     */
    override fun onDeleteSuccess() {
        resetSelection()
        startLoadData()
        (activity as RoomBackgroundHistoryActivity).setRightText(getString2(R.string.edit))
    }

    override fun onLoadFail() {
        onDataFail()
    }

    /**
     * With three items and selectAll true, all three are chosen, selectedIds holds three ids and
     * delete turns on. The next press unchooses them, empties the list and dims delete to 0.6
     * alpha.
     */
    fun toggleSelectAll() {
        selectedIds.clear()
        mAdapter.data.forEach {
            it.choose = selectAll
            if (it.choose == true) {
                (it.id)?.let { it1 -> selectedIds.add(it1) }
            } else {
                (it.id)?.let { it1 -> selectedIds.remove(it1) }
            }
            it.isSelect = it.choose == true
        }
        selectAll = !selectAll
        binding.tvDelete.isEnabled = selectedIds.size > 0
        binding.tvDelete.alpha = if (selectedIds.size > 0) 1.0f else 0.6f
        mAdapter.notifyDataSetChanged()
    }

    override fun getAdapter(): BaseQuickAdapter<RoomBackgroundBean, BaseViewHolder> {
        return RoomBackgroundAdapter(ArrayList(), true)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView(
            requireContext(),
            getString2(R.string.txt_room_bg_upload_null),
            R.drawable.default_img_no_message_dark
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createListDecoration(mContext, 10, true)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3)
    }

    override fun getPresenterClass(): Class<RoomBackgroundPresenter> {
        return RoomBackgroundPresenter::class.java
    }

    override fun getViewClass(): Class<RoomBackgroundView> {
        return RoomBackgroundView::class.java
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun loadData(isRefresh: Boolean, offset: Int, isCompose: Boolean) {
        // A missing bundle or key gives room id 0. Offset and refresh are ignored, so each load
        // fetches the whole history.
        val roomId = arguments?.getLong("room_id") ?: 0L
        mPresenter.getRoomBgHistory(mContext, roomId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root;
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = getItem(position)
        if (adapter is RoomBackgroundAdapter) {
            // Picking mode highlights only the tapped position, returns its URL under
            // "room_bg_img" with RESULT_OK, then finishes the activity.
            if (!editMode) {
                adapter.data.forEachIndexed { index, zensaVexBean ->
                    zensaVexBean.isSelect = position == index
                }
                adapter.notifyDataSetChanged()
                val intent = Intent()
                intent.putExtra("room_bg_img", item?.url)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            } else {
                if (item != null) {
                    // A null choose counts as false, so the first tap chooses the item.
                    item.choose = item.choose != true
                    if (item.choose == true) {
                        (item.id)?.let { this.selectedIds.add(it) }
                    } else {
                        (item.id)?.let { this.selectedIds.remove(it) }
                    }
                    item.isSelect = item.choose == true
                    binding.tvDelete.isEnabled = selectedIds.size > 0
                    binding.tvDelete.alpha = if (selectedIds.size > 0) 1.0f else 0.6f
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before startLoadData so that showRoomBgList can mark the current background.
        selectedUrl = arguments?.getString("room_bg_img") ?: ""
        binding.tvAll.setOnClickListener {
            toggleSelectAll()
        }
        binding.tvDelete.setOnClickListener {
            showDeleteDialog()
        }
        startLoadData()
    }

    override fun showRoomBgList(list: List<RoomBackgroundBean>?) {
        val zensaVexList = ArrayList<RoomBackgroundBean>()
        if (list != null) {
            list.forEach {
                // Matching items get isSelect and selected=1. Every item, matching or not, is kept
                // in server order.
                if (TextUtils.equals(it.url, selectedUrl)) {
                    it.isSelect = true
                    it.selected = 1
                }
                zensaVexList.add(it)
            }
        }
        onDataSuccess(zensaVexList, false, false)
    }
}
