/*
 * Shows a bottom dialog, half the screen tall, that lets the user reorder channels within the
 * groups taken from the parent fragment's PlanetViewModel. Groups become TitleBean headers with
 * their channels as children, all expanded into one flat adapter list. A drag starts only from a
 * channel's drag handle, and only when its group has more than one channel. Each finished drag
 * rebuilds the expanded groups' children from the flat order and marks the order as changed.
 * Saving sends the headers to FenreRiaPresenter, and onNoticeResult publishes the new grouping and
 * closes the dialog on success.
 */
package fenreria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SortChannelBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.ListBean
import cn.lannenia.peanut.bean.qchat.TitleBean
import cn.lannenia.peanut.module.qchat.adapter.ChannelListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.DraggableController
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.lannenia.base.fragment.LifecyclePresenterFragment
import qchat.QChatNoticeView
import qchat.model.FenreRiaGroup
import app.qchat.presenter.FenreRiaPresenter
import ui2.LogUtil
import ui2.createListDecoration
import ui2.showFragmentToast
import ui2.showThrowableError
import app.util.DensityUtils
import app.share.PlanetViewModel

class SortChannelDialog : LifecyclePresenterFragment<FenreRiaPresenter, QChatNoticeView>(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildLongClickListener, QChatNoticeView {

    private lateinit var binding: SortChannelBinding
    /**
     * Set by the first finished drag and never cleared. It decides whether save calls the
     * presenter or just closes the dialog.
     */
    private var orderChanged = false
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var draggableController: DraggableController

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (view.id == R.id.drag_iv && adapter is ChannelListAdapter) {
            // A missing item still consumes the long click.
            val item = adapter.getItem(position) ?: return true
            val parentPosition = adapter.getParentPosition(item)
            // A result of -1 means the row has no parent, as for a group header, so nothing is
            // dragged.
            if (parentPosition != -1) {
                val parentItem = adapter.getItem(parentPosition) as? AbstractExpandableItem<*>
                val childItem = parentItem?.subItems
                // Sorting needs at least two channels in the group, so a single-channel group gets
                // a tip toast instead.
                val sortEnable = childItem != null && childItem.size > 1
                if (sortEnable) binding.channelList.findViewHolderForLayoutPosition(position)
                    ?.let { holder ->
                        itemTouchHelper.startDrag(holder)
                    }
                else if (parentItem != null) showFragmentToast(this, R.string.sort_channel_tip)
            }
            // Consumes the handle's long click whether or not a drag started.
            return true
        }
        return false
    }

    /**
     * 重新归并拖移后的频道，给群组item赋值
     */
    private fun regroupChannels() {
        // Walks the flat list in order: each header closes the previous group and opens a new
        // bucket, and each channel joins the current bucket. Example: dragging b below G2 in [G1,
        // a, b, G2, c] gives [G1, a, G2, b, c], so G1 gets [a] and G2 gets [b, c].
        val listAdapter = binding.channelList.adapter as ChannelListAdapter
        var subItems: MutableList<ListBean>? = null
        var lastGroupItem: AbstractExpandableItem<ListBean>? = null
        // Channels that come before the first header have no bucket yet and are dropped.
        for (item in listAdapter.data) {
            when (item) {
                is AbstractExpandableItem<*> -> {
                    setSubItemsIfExpanded(lastGroupItem, subItems)
                    @Suppress("UNCHECKED_CAST")
                    lastGroupItem = item as? AbstractExpandableItem<ListBean>
                    subItems = arrayListOf()
                }

                is ListBean -> { subItems?.add(item) }
            }
        }
        // The last group has no header after it, so it is flushed here.
        setSubItemsIfExpanded(lastGroupItem, subItems)
    }

    /**
     * 给群组赋值
     */
    private fun setSubItemsIfExpanded(groupItem: AbstractExpandableItem<ListBean>?, subItems: MutableList<ListBean>?) {
        if(groupItem == null || subItems == null) return
        // A collapsed group's children are not in the flat list, so only expanded groups are
        // rewritten. A collapsed group would otherwise lose its channels.
        if (groupItem.isExpanded) groupItem.subItems = subItems
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SortChannelBinding.inflate(inflater)
        return binding.root
    }

    override fun getPresenterClass() = FenreRiaPresenter::class.java

    override fun getViewClass() = QChatNoticeView::class.java

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the early returns, so cancel and save still respond when
        // there is no data.
        binding.cancelText.setOnClickListener(this::onCancelClick)
        binding.saveText.setOnClickListener(this::onConfirmClick)

        val parentFrg = parentFragment ?: return
        // With no parent fragment or no channel list, the list gets no adapter.
        val channelData = ViewModelProvider(parentFrg)[PlanetViewModel::class.java].channelList.value ?: return
        val data = mutableListOf<MultiItemEntity>()
        channelData.forEach { item ->
            val bean = TitleBean(item.category_id, item.title)
            bean.subItems = item.list
            data.add(bean)
        }
        val adapter = ChannelListAdapter(data)
        // Expanding every group puts all channels into the adapter data, which regroupChannels
        // depends on.
        adapter.expandAll()
        adapter.onItemClickListener = this
        adapter.onItemChildLongClickListener = this
        binding.channelList.adapter = adapter

        binding.channelList.itemAnimator = null
        binding.channelList.addItemDecoration(requireContext().createListDecoration(5))
        draggableController = DraggableController(adapter)
        draggableController.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder, from: Int,
                target: RecyclerView.ViewHolder, to: Int
            ) {}

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}

            // Regrouping after each drop keeps the headers' children in step with the visible
            // order before save reads them.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                regroupChannels()
                orderChanged = true
            }
        })
        val callback = ChannelDragCallback(draggableController)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.channelList)
        // Drags are started by hand through the helper, and the callback turns off long-press
        // dragging, so the drag handle is the only way to start one.
        draggableController.enableDragItem(itemTouchHelper)
    }

    /**
     * 拖拽回调
     */
    class ChannelDragCallback(draggableController: DraggableController) : ItemDragAndSwipeCallback(draggableController) {
        /**
         * Disables the helper's own long-press drag, which leaves startDrag in
         * onItemChildLongClick as the only way in.
         */
        override fun isLongPressDragEnabled() = false
    }

    fun onCancelClick(v: View) {
        dismiss()
    }

    fun onConfirmClick(v: View) {
        if (orderChanged) {
            val parentFrg = parentFragment ?: return
            // Stays disabled until onNoticeResult runs, so the order cannot be submitted twice.
            binding.saveText.isEnabled = false
            // Defaults to 0 when no channel is selected.
            val channelId = ViewModelProvider(parentFrg)[PlanetViewModel::class.java].selectedChannelId.value ?: 0L
            val data = binding.channelList.adapter as ChannelListAdapter
            val tmp = mutableListOf<TitleBean>()
            // Only headers are sent, and their children carry the regrouped order.
            data.data.forEach { item ->
                if (item is TitleBean) tmp.add(item)
            }
            // Bundle.getLong returns 0 for a missing key, so channelId is used only when the
            // dialog has no arguments at all.
            presenter.sortChannel(arguments?.getLong("server_id") ?: channelId, tmp)
        } else dismiss()
    }

    override fun onNoticeResult(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val r = data as Result<Any?>
        // Re-enabled on either outcome, so a failed save can be tried again.
        binding.saveText.isEnabled = true
        if (r.isSuccess) {
            r.onSuccess { sortGroupData ->
                val parentFrg = parentFragment
                if (parentFrg != null) {
                    val channelId = ViewModelProvider(parentFrg)[PlanetViewModel::class.java].selectedChannelId.value ?: 0L
                    // Sent only while a parent fragment exists, with the returned list and the
                    // selected channel id, or 0 when none is selected. The dialog closes either
                    // way.
                    LogUtil.logger.post(FenreRiaGroup(channelId, sortGroupData as List<*>))
                }
            }
            dismiss()
        } else showThrowableError(r.exceptionOrNull())
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Half the screen height, truncated, so a 2401-pixel-tall screen gives 1200.
        attributes.height = (DensityUtils.getScreenHeight(requireContext()) * 0.5).toInt()
    }
}
