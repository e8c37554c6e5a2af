/*
 * Shows a full-screen dialog for leaving the current voice room, with report, minimize and quit
 * actions, plus banners and recommended rooms loaded from the server. onViewCreated reads the
 * current room from CurrentVoiceRoomManager, builds the menu list and requests quitRoomFlow for
 * that room. On success, the banner and room-flow sections are filled and made visible only when
 * the response carries entries. The menu adapter and the flow adapter both send clicks to
 * onItemClick, which picks the action by adapter type and then closes the dialog.
 */
package app.lantaren.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.deeplink.DeepLinkRouter
import app.image.ImageLoaderHolder
import app.ui.binding.VoiceRoomMoreBinding
import app.util.AppUtils
import app.banner.ViewFactory
import base.BaseDialogFragment
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.VoiceRoomFlowBean
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.adapter.FlowRoomQuitAdapter
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomSetAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import decoration.DecorationBuilderFactory
import org.greenrobot.eventbus.EventBus
import ui2.createListDecoration
import ui2.dpToPx
import ui2.getString2
import lantaren.IconTextItem

class QuitRoomDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Any value set from outside is replaced in onViewCreated by the manager's current room, so
     * menu actions always see that snapshot.
     */
    @JvmField
    var roomInfo: VoiceRoomCombineInfo? = null

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VoiceRoomMoreBinding

    lateinit var adapter: VoiceRoomSetAdapter

    /**
     * Built lazily because getString needs an attached fragment; first touched in onViewCreated.
     * Each subtitle is a key that onMenuItemSelected matches, not display text, and the list order
     * is the row order.
     */
    private val menuItems by lazy {
        arrayListOf(
            IconTextItem(R.drawable.icon_report_room, getString(R.string.report), subtitle = "report"),
            IconTextItem(R.drawable.icon_mini_room, getString(R.string.txt_minimize), subtitle = "minimize"),
            IconTextItem(R.drawable.icon_close_room, getString(R.string.txt_quit_room), subtitle = "close")
        )
    }

    override fun getLayout(): Int {
        return 0
    }

    /**
     * The first value is the confirmation message and the second is the confirm-button text; both
     * are chosen again from host mode on every read.
     */
    private val closeHintTexts: Pair<String, String>
        get() {
            return if (CurrentVoiceRoomManager.getInstance().isHostMode) {
                Pair(getString2(R.string.toast_close_voice_room_offline), getString2(R.string.txt_quit_room))
            } else {
                Pair(getString2(R.string.toast_close_voice_room), getString2(R.string.text_close))
            }
        }

    private fun switchRoomState() {
        // Host mode passes (false, true) and any other mode passes (true, false) to
        // switchLiveRecordState.
        val p = if (CurrentVoiceRoomManager.getInstance().isHostMode) {
            Pair(false, true)
        } else {
            Pair(true, false)
        }
        CurrentVoiceRoomManager.getInstance().switchLiveRecordState(p.first, p.second)
    }

    /**
     * 点击背景
     */
    private fun onCloseClicked(v: View) {
        // Any tap on the root layout's background only dismisses; the view argument is not used.
        dismiss()
    }

    /**
     * 点击banner
     */
    private fun onBannerClicked(bannerList: ArrayList<BannerBean>, position: Int) {
        // The dialog is dismissed before the link is routed; an out-of-range position or a routing
        // exception is caught and printed, so the dialog still closes.
        try {
            dismiss()
            val bannerBean = bannerList[position]
            DeepLinkRouter.handleUrl(bannerBean.link, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 房间底部功能操作item */
    private fun onMenuItemSelected(item: IconTextItem) {
        // The keys must match the subtitles in menuItems; an unknown key does nothing here, but
        // onItemClick still dismisses afterwards.
        when (item.subtitle) {
            "close" -> onCloseRoom()
            "report" -> onReport()
            "minimize" -> onMinimize()
        }
    }

    /**
     * 退出语音房
     */
    private fun onCloseRoom() {
        EventTracker.logClick(context, -203L, 25)
        // Anchors must confirm first, and the state switch runs only from the confirm action;
        // everyone else switches at once with (false, true), the same arguments as the host-mode
        // branch of switchRoomState.
        if (roomInfo != null && roomInfo!!.isAnchor()) {
            // The confirmation is non-cancelable and is shown on the activity, so it stays up
            // after onItemClick dismisses this dialog.
            CommonDialog(requireActivity())
                .withTitleText(getString2(R.string.hint))
                .withMessageText(closeHintTexts.first)
                .withRightText(closeHintTexts.second)
                .withLeftText(getString2(R.string.cancel))
                .withListener(object : SimpleActionListener() {
                    override fun onAction() {
                        switchRoomState()
                    }
                })
                .withCancelable(false)
                .show()
        } else {
            CurrentVoiceRoomManager.getInstance().switchLiveRecordState(false, true)
        }
    }

    /**
     * 最小化
     */
    private fun onMinimize() {
        EventTracker.logClick(context, -202L, 25)
        // Minimizing finishes the hosting activity, and this dialog closes with it.
        activity?.finish()
    }

    /**
     * 举报
     */
    private fun onReport() {
        EventTracker.logClick(context, -201L, 25)
        // The current time is the first argument; a missing owner uid becomes null and missing
        // record or room ids become 0L.
        val time = System.currentTimeMillis()
        ReportDialog.newInstance(
            time,
            activity?.supportFragmentManager,
            roomInfo?.room_owner?.uid?.toString(),
            "LantaRen",
            0,
            roomInfo?.live_record?.live_record_id ?: 0L,
            roomInfo?.voice_room?.voice_room_id ?: 0L,
            null
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = VoiceRoomMoreBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken each time the view is created, before the menu or the request can use it.
        roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo

        // 监听背景
        mBinding.rootLayout.setOnClickListener { onCloseClicked(it) }

        adapter = VoiceRoomSetAdapter(menuItems)
        adapter.setOnItemClickListener(this)
        mBinding.rvList.adapter = adapter
        mBinding.rvList.addItemDecoration(
            DecorationBuilderFactory.create(requireContext()).builder().size(dpToPx(30)).build()
        )

        // Falls back to room id 0 when no room is known; a null response is ignored, and banners
        // and rooms are filled independently so either can appear alone.
        val api = VoiceRoomApi(null, this)
        api.quitRoomFlow(roomInfo?.voice_room?.voice_room_id ?: 0L, object : ResponseCallback2<VoiceRoomFlowBean>() {
            override fun onSuccess(t: VoiceRoomFlowBean?) {
                t ?: return
                showBanners(t.ad_list)
                showFlowRooms(t.flow)
            }
        })
    }

    private fun showBanners(bannerList: ArrayList<BannerBean>?) {
        if (bannerList.isNullOrEmpty()) return
        mBinding.bannerParent.visibility = View.VISIBLE
        mBinding.banner.setImages(bannerList)
        mBinding.banner.setImageLoader(BannerHolderFactory())
        // The listener captures the same list that was shown, so the position indexes it directly.
        mBinding.banner.setOnBannerListener { position -> onBannerClicked(bannerList, position) }
        mBinding.banner.start()
    }

    private fun showFlowRooms(flow: ArrayList<VoiceRoomListBean>?) {
        if (flow.isNullOrEmpty()) return
        mBinding.roomFlowLayout.visibility = View.VISIBLE
        // 推荐房间
        val infoAdapter = FlowRoomQuitAdapter(flow)
        mBinding.roomList.adapter = infoAdapter
        // Decoration and scroll listener are added on each call, and this runs once per successful
        // response.
        mBinding.roomList.addItemDecoration(
            createListDecoration(
                requireContext(),
                10,
                false
            )
        )
        // postReportBounds runs each time scrolling settles, and once right after setup, so the
        // rows visible at first are covered too.
        mBinding.roomList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AppUtils.postReportBounds(mBinding.roomList, true)
                }
            }
        })
        infoAdapter.setOnItemClickListener(this)
        AppUtils.postReportBounds(mBinding.roomList, true)
    }

    /**
     * A null item at the position returns early without dismissing; otherwise every click closes
     * the dialog after its action. A flow-room click tracks the click on its ETADLayout, then
     * posts NewRoom with that room's id on EventBus.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter is VoiceRoomSetAdapter) {
            val item = adapter.data[position] ?: return
            onMenuItemSelected(item)
        } else if (adapter is FlowRoomQuitAdapter) {
            view.findViewById<ETADLayout>(R.id.base_view).trackClick()
            val dy = adapter.data[position] ?: return
            EventBus.getDefault().post(NewRoom(dy.voice_room_id))
        }
        dismiss()
    }

    /**
     * Fills the whole window and slides in from the right.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.windowAnimations = R.style.SlideRightAnimation
    }

    /**
     * Builds banner views as RoundedImageView with radius 24 and center-crop, and hands each
     * banner path to the shared image loader.
     */
    protected class BannerHolderFactory : ViewFactory<NetImageView> {
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            val imageView = RoundedImageView(context)
            imageView.setRadius(24)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun displayImage(
            context: Context,
            path: Any,
            isCircle: Boolean,
            imageView: NetImageView
        ) {
            ImageLoaderHolder.getInstance().loadAny(context, imageView, path)
        }
    }
}
