/*
 * Lists gift suits in a three-column grid under a hint header. The grid is filled once from the
 * activity-scoped GiftWallViewModel rather than by a request of its own. Clicking a suit remembers
 * its position and opens BelsaFenDetailActivity with it. While the view exists, the fragment is
 * registered on the LogUtil bus. A GiftTarget from another screen updates received counts and
 * progress text, and a GiftGetStateEvent marks the remembered suit complete and claimed.
 * Registration in onCreateView and removal in onDestroyView must stay paired.
 */
package app.belsafen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import widget.EmptyView2
import app.gift2.GiftGetStateEvent
import app.gift2.GiftTarget
import app.gift5.GiftWallViewModel
import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftGroupBean
import app.ui.binding.CommGiftFragmentBinding
import cn.lannenia.peanut.module.user.gift.ui.adapter.BelsaFenAdapter
import cn.lannenia.peanut.module.user.gift.ui.suit.BelsaFenDetailActivity
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import rxbus.annotation.RxSubscribe as Subscribe
import rxthread.ThreadMode2 as EventThread
import com.lannenia.base.fragment.BaseListFragment2
import ui2.LogUtil
import ui2.createListDecoration
import ui2.dpToPx
import ui2.getAppColor

class BelsaFenListFragment : BaseListFragment2<GiftGroupBean, BaseViewHolder>() {
    private var uid: Long = 0L
    private var hostActivity: AppCompatActivity? = null
    private var selectedPosition = 0;
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtil.register(this)
        return CommGiftFragmentBinding.inflate(layoutInflater).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.unregister(this)
    }

    override fun getAdapter(): BaseQuickAdapter<GiftGroupBean, BaseViewHolder> = BelsaFenAdapter(ArrayList())

    override fun getEmptyView(): EmptyView2 = EmptyStateView(mContext, AppUtils.getFormattedString(R.string.empty_no_gift_set), R.drawable.default_img_no_people_dark)

    override fun getItemDecoration(): RecyclerView.ItemDecoration = createListDecoration(requireContext(), 12)

    override fun getLayoutManager(): RecyclerView.LayoutManager = androidx.recyclerview.widget.GridLayoutManager(mContext, 3)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws if the host is not an AppCompatActivity.
        hostActivity = activity as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeaderAndLoad()
        startLoadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // view为空时不处理
        if (view == null) return
        // 若适配器为空或没有数据，直接返回
        val adapter = mAdapter
        if (adapter == null || adapter.data.size == 0) {
            return
        }
        // Kept so that onRefreshGiftGetStateEvent can find this suit later. Intent extras are
        // copied, so changes on the detail screen never reach this list's object and must come
        // back by event.
        this.selectedPosition = position

        // 获取点击的礼物套装项
        val clickedItem = adapter.data[position] ?: return
        // 创建Intent
        val intent = Intent()
        // The "gift_suit_info" key matches what BelsaFenDetailFragment reads from its arguments.
        intent.setClass(view.context, BelsaFenDetailActivity::class.java)
        val bundle = arguments ?: Bundle()
        intent.putExtra("gift_suit_name", clickedItem.name)
        intent.putExtra("gift_suit_info", clickedItem)
        setArguments(bundle)
        // 启动详情页
        startActivity(intent)

    }

    /** 读取礼物墙中的套装数据，并添加头部提示 */
    private fun initHeaderAndLoad() {
        uid = arguments?.getLong("uid") ?: 0L

        val hostActivity = requireActivity()
        // Scoped to the host activity, so it is the same GiftWallViewModel instance that the
        // activity's other fragments get. The value is read once with nothing observing later
        // changes, and a null value or null gift_groups gives an empty list.
        val prinoLiaViewModel = ViewModelProvider(hostActivity).get(GiftWallViewModel()::class.java)
        val observableWallData = prinoLiaViewModel.getPrinoLia().value
        val data = observableWallData
            ?.gift_groups
            ?: ArrayList()

        TextView(mContext).apply {
            gravity = Gravity.CENTER
            10.dpToPx().run { setPadding(this, this, this, this) }
            setTextColor(getAppColor(R.color.color_999999))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            setBackgroundResource(R.drawable.shape_1ac691f9_r9)
            text = getString(R.string.txt_gift_set_hint)
            mAdapter.addHeaderView(this)
        }

        // Any non-empty list goes straight to onDataSuccess, and an empty one goes to onDataFail.
        if (data.size > 0)
            onDataSuccess(data, false, false)
        else
            onDataFail()

    }


    /**
     * Has no body, so the list contents come only from initHeaderAndLoad and the bus events below.
     */
    override fun loadData(p0: Boolean, p1: Int, p2: Boolean) {
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onUpdatePrinoLiaEvent(giftTarget: GiftTarget?) {
        if (giftTarget == null)
            return
        // Events whose targetClass is this fragment are skipped. Every gift in every suit with a
        // matching id takes the new count, so a gift shared by two suits updates both, and each
        // match recomputes that suit's tip.
        if (giftTarget.targetClass != BelsaFenListFragment::class.java) {
            data?.forEachIndexed { position, suitItem ->
                suitItem.group_gifts?.forEach {
                    if (it.id == giftTarget.giftItem.id) {
                        it.receive_gift_num = giftTarget.giftItem.receive_gift_num
                        refreshSuitAmountTip(suitItem, position)
                    }
                }
            }
        }
    }

    /**
     * 主线程接收事件
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshGiftGetStateEvent(giftGetState: GiftGetStateEvent?) {
        if (giftGetState == null) return
        val adapter = mAdapter ?: return
        // Guards against a list that has shrunk. selectedPosition starts at 0, so an event before
        // any click changes the first suit.
        if (selectedPosition >= adapter.getData().size) return
        var clickItem = adapter.data.get(selectedPosition)
        clickItem.complete = true
        clickItem.reward?.type = 2
    }


    private fun refreshSuitAmountTip(changeSuit: GiftGroupBean, position: Int) {
        try {
            if (changeSuit.amount_tip != null) {
                // The pattern finds one digit, a slash and one digit anywhere, so "3/5" and
                // "12/15" both match. A tip with no such part is left unchanged.
                val regex = "\\d/\\d".toRegex()
                if (changeSuit.amount_tip?.let { regex.containsMatchIn(it) } == true) {
                    // Progress becomes the number of gifts with a positive receive_gift_num over
                    // all gifts. For example, with 5 gifts of which 2 have counts above 0, the tip
                    // becomes "2/5".
                    val list = changeSuit.group_gifts?.filter {
                        it.receive_gift_num > 0
                    }
                    val current = list?.size
                    val total = changeSuit.group_gifts?.size

                    changeSuit.amount_tip = "${current}/${total}"
                }
            }
            // The item is refreshed even when the tip was not rewritten, and any exception is only
            // printed.
            notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
