/*
 * Shows a paged, vertical list of voice rooms for one room type. The arguments can preload the
 * first page (list, has_next, category_id); onViewCreated then shows it without a request and may
 * auto-enter a room or show a newcomer popup. Otherwise loadData fetches pages from getRoomFlowV2.
 * Tapping an item's ad_layout enters that room through VoiceRoomEntry. Long-pressing it on the
 * untyped list offers to remove the room from the user's collection through RoomRemoveAction.
 * Visible bounds are reported through AppUtils after loads and when scrolling stops.
 */
package cn.lannenia.peanut.module.lantaren

import app.analytics.EventSender
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.NewComerPackage
import cn.lannenia.peanut.bean.VoiceRoomFlowV2Bean
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.bean.VoiceRoomListInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.adapter.NewVoiceRoomListAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment2
import app.lantaren.dialog.SimpleActionListener
import exception.ApiException
import app.popup2.NewComerPopup
import app.notice.filter.UserSession
import ui2.createListDecoration
import ui2.dpToPx
import ui2.showFragmentMessage
import ui2.showNetError
import app.util.AppUtils
import app.util.JsonBuilder
import widget.EmptyView2

/**
 * 语音房列表
 */
class VoiceRoomListFragment : BaseListFragment2<VoiceRoomListInfoBean, DefaultViewHolder>() {

    /**
     * Auto-join target taken from the arguments; it is used only with a preloaded page and is
     * cleared in onDestroyView.
     */
    private var lantaRenInfo: VoiceRoomListBean? = null
    private var newComerPackage: NewComerPackage? = null
    /**
     * Preloaded first page; onViewCreated uses it once and then sets it to null, so a recreated
     * view loads from the network.
     */
    private var flowList: ArrayList<VoiceRoomListInfoBean>? = null
    private var bannerList: ArrayList<BannerBean>? = null
    /**
     * When positive, it is stamped onto the room of every item on each page; 0, the default for a
     * missing argument, leaves rooms unchanged.
     */
    private var categoryId = 0L
    /**
     * Read in onCreate from "type", with "" as fallback; the empty type is the one list that
     * auto-joins after loading and allows long-press removal.
     */
    private lateinit var roomType: String
    /**
     * has_next for the preloaded page; getBoolean gives false when the argument is absent.
     */
    private var hasNext = true

    /**
     * Enters the auto-join room only when both the target and a non-empty page exist. The
     * analytics event is logged first. The entry uses "auto" as from, so enterRoomById will not
     * reopen a room the user is already in.
     */
    private fun joinAutoRoom(autoBean: VoiceRoomListBean?, realList: ArrayList<VoiceRoomListInfoBean>?) {

        if (null == autoBean || null == realList || realList.isEmpty()) {
            return
        }
        EventSender.logEvent(context, "auto", -3, 26, 0, "", "")
        VoiceRoomEntry.enterRoomById(
            activity,
            autoBean.voice_room_id,
            VoiceRoomEntry.buildEnterBundle("auto"),
            NoOpCallback
        )
    }

    /**
     * Maps the channel type to the enter_type code sent with a tap; for example, "SING" becomes
     * "VOICE_SING". An unknown or empty type gives "", which buildEnterBundle then leaves out.
     */
    private fun getRoomTypeCode(): String {
        return when(roomType){
            "ALL" -> "VOICE_REC"
            "FUN" -> "VOICE_FUN"
            "SING" -> "VOICE_SING"
            "PLAYING" -> "VOICE_PLAYING"
            "GODDESS" -> "VOICE_GODDESS"
            "MALEGOD" -> "VOICE_MALEGOD"
            "EXTENSION" -> "VOICE_EXTENSION"
            else -> ""
        }
    }

    override fun layoutId() = R.layout.layout_room_list
    override fun getAdapter(): BaseQuickAdapter<VoiceRoomListInfoBean, DefaultViewHolder> {
        return NewVoiceRoomListAdapter(arrayListOf(), 0)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyView(requireContext(), R.string.hint_live_record_null, R.drawable.default_img_no_message_dark)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return createListDecoration(requireContext(), 4, false)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener? {
        return ScrollListener()
    }

    /**
     * Reads the preload arguments once per fragment instance; roomType must be set here before
     * loadData or getRoomTypeCode reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            roomType = getString("type",)?:""
            lantaRenInfo = getParcelable("voice_room_info")
            newComerPackage = getParcelable("new_comer_package")
            flowList = getParcelableArrayList("list")
            bannerList = getParcelableArrayList("banner")
            hasNext = getBoolean("has_next")
            categoryId = getLong("category_id")
        }
    }

    /**
     * Shows the loading view only while the list is empty, so refreshes and later pages keep the
     * current rows on screen. On success, the pure flag is updated, category ids are stamped, and
     * the page goes to onDataSuccess. A failure calls onDataFail and shows a network-error
     * message. A null body changes nothing.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isRetry: Boolean) {
        if (mAdapter == null) return
        if (mAdapter.data.size == 0) {
            showLoadingView()
        }
        val api = VoiceRoomApi(requireContext())
        api.getRoomFlowV2(page,0, roomType, object : ResponseCallback2<VoiceRoomFlowV2Bean>() {
            override fun onSuccess(t: VoiceRoomFlowV2Bean?) {
                if (null != t) {
                    UserSession.updatePureFlag(t.modes)
                    if (categoryId > 0L){
                        t.flow?.forEach { item ->
                            item.room?.categoryId = categoryId
                        }
                    }
                    onDataSuccess(t.flow, isRefresh, t.has_next)

                    // Only the first page of the untyped list can auto-join; later pages and typed
                    // channels never do.
                    if (page == 1 && "" == roomType) {
                        joinAutoRoom(t.auto_join_info, t.flow)
                    }

                    AppUtils.postReportBounds(recyclerView, true)
                }
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                onDataFail()
                showNetError(e)
            }

        })
    }

    /**
     * Tapping an item's ad_layout reports the ad click and enters that room with from "home",
     * which reopens it if the user is already inside. A missing room gives id 0, which
     * enterRoomById ignores. The lambda removes the row when it receives false, which
     * enterRoomById passes only for a room that is no longer live.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view?.id == R.id.ad_layout) {
            (view as? ETADLayout)?.reportClick()
            val data = getItemWithoutHeader(position) ?: return
            VoiceRoomEntry.enterRoomById(requireActivity(),
                data.room?.voice_room_id ?: 0,
                VoiceRoomEntry.buildEnterBundle("home", enterType = getRoomTypeCode())
            ) { isError ->
                if (!isError) {
                    this@VoiceRoomListFragment.data?.remove(data)
                    notifyItemRemove(position)
                }
            }
        }
    }


    /**
     * Offers collection removal only on the untyped list and only for ad_layout. Other views on
     * that list fall through to the base handler. On typed lists, every long press returns false,
     * unhandled.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int): Boolean {
        val data = getItemWithoutHeader(position) ?: return false
        if (roomType != "") return false
        if (view?.id != R.id.ad_layout) {
            return super.onItemChildLongClick(adapter, view, position)
        }

        val dialog = CommonDialog(requireActivity())
        dialog.withTitleText(getString(R.string.hint))
            .withMessageText(getString(R.string.cancel_voicce_room_text, data.room?.name))
            .withMessageCentered(true)
            .withRightText(getString(R.string.confirm))
            .withLeftText(getString(R.string.cancel))
            .withListener(RoomRemoveAction(data, this, position))
        dialog.show()
        return true
    }

    /**
     * Only the auto-join target is released; the other fields taken from the arguments stay for a
     * recreated view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lantaRenInfo = null
    }

    /**
     * Logs the page start with the channel; onPageInVisible logs the matching end with the same
     * fields.
     */
    override fun onPageVisible() {
        super.onPageVisible()
        EventTracker.logFragmentPageStart(this, 
            -1, 
            21, 
            "", 
            JsonBuilder.create()
            .put("channel", getTypeArgument())
            .getJson()
            .toString())
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        EventTracker.logFragmentPageEnd(this, 
            -1L, 
            21, 
            "", 
            JsonBuilder.create()
                .put("channel", getTypeArgument())
                .getJson()
                .toString())
    }

    /**
     * Gives "ALL" when the type argument is absent or null; unlike roomType, it is not read once
     * and kept.
     */
    private fun getTypeArgument(): String {
        return arguments?.getString("type","ALL") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.setPadding(dpToPx(15), 0, dpToPx(15), 0)
        // With a preloaded page, the first screen is built from the arguments. The auto-join
        // target takes precedence over the newcomer popup, which also needs non-empty content and
        // a non-zero room id.
        val firstStart = flowList?.isNotEmpty() == true
        if (firstStart) {
            if (categoryId > 0L){
                flowList?.forEach { item ->
                    item.room?.categoryId = categoryId
                }
            }
            onDataSuccess(flowList, false, hasNext)
            if (null != lantaRenInfo && flowList?.isNotEmpty() == true) {
                joinAutoRoom(lantaRenInfo, flowList)
            } else if (null != newComerPackage && !newComerPackage!!.content.isNullOrEmpty() && newComerPackage!!.voice_room_id != 0L) {
               NewComerPopup(newComerPackage!!.content!!,newComerPackage!!.voice_room_id). let {
                   it.show(childFragmentManager, it.tag)
               }
            }
            AppUtils.postReportBounds(recyclerView, true)
            // Clearing and nulling the list makes the preload one-shot.
            flowList?.clear()
            flowList = null
        } else {
            // Without a preload, only typed lists start loading here; the untyped list starts no
            // load from this method.
            if ("" != roomType) {
                startLoadData()
            }
        }
    }

    /**
     * Confirm action of the removal dialog. It calls toggleRoomCollection with true for the item's
     * room. On success it shows a message, removes the item at the position captured when the
     * dialog was built, and marks the room as not collected in CurrentVoiceRoomManager. A failure
     * shows the server message or the network-error text.
     */
    private class RoomRemoveAction(
        val item: VoiceRoomListInfoBean,
        val fragment: VoiceRoomListFragment,
        val position: Int
    ) : SimpleActionListener() {
        class RoomCancelCallback(
            val fragment: VoiceRoomListFragment,
            val item: VoiceRoomListInfoBean,
            val position: Int
        ) : ResponseCallback2<String>() {
            override fun onSuccess(t: String?) {
                super.onSuccess(t)
                showFragmentMessage(fragment, fragment.getString(R.string.cancel_collection_voice_room_text))
                fragment.data?.remove(item)
                fragment.notifyItemRemove(position)
                CurrentVoiceRoomManager.instance.setCollectStatus(false, item.room?.voice_room_id ?: 0)
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                showFragmentMessage(fragment, e?.message ?: fragment.getString(R.string.net_error))
            }
        }

        override fun onAction() {
            VoiceRoomApi().toggleRoomCollection(item.room?.voice_room_id ?: 0, true, RoomCancelCallback(fragment, item, position))
        }
    }

    /**
     * Reports visible item bounds each time scrolling comes to rest; false is passed here, while
     * loads pass true.
     */
    private class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                AppUtils.postReportBounds(recyclerView, false)
            }
        }
    }

    /**
     * Passed for auto-join entry, where the result is not used.
     */
    private object NoOpCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }
}
