/*
 * Shows a voice room's PK seat mode. One lazily inflated binding supplies every view that the
 * SeatLayout and PkViewHolder getters return, and PkSeatLayout draws the ordinary seat list into
 * it. PK seat data lives in a PkSeatMap keyed by seat index. The seat RecyclerView gets a new
 * adapter built from that map's values whenever the MotionLayout transition folds or expands the
 * list. bindSeats must run first: it attaches the root to the parent and announces this presenter
 * on PkViewModel's seatEvent, which clear() later withdraws.
 */
package app.lantaren.pk

import app.analytics.EventTracker
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.VoiceRoomPkSeatModeBinding
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.pk.PKSeat
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.roompk.adapter.PKSeatAdapter
import cn.lannenia.peanut.module.lantaren.module.roompk.adapter.PKSeatExpndAdapter
import cn.lannenia.peanut.module.lantaren.module.roompk.adapter.PKSeatFoldAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import ui2.createListDecoration
import app.image.ImageLoaderHolder
import app.lantaren.mike.SeatClickListener
import app.lantaren.mike.SeatFaceHelper
import app.lantaren.mike.SeatLayout
import lantaren.pk.PkViewHolder
import lantaren.pk.PkViewModel
import ui.RoomPkMatchDialog

/**
 * Serves both as the room's seat layout and as the PK view holder, and also handles item clicks
 * from whichever PK seat adapter is attached.
 */
class PkSeatPresenter(
    private val activity: VoiceRoomActivity,
    private val parent: ViewGroup,
    private val combineInfo: VoiceRoomCombineInfo?,
    private val pkActive: Boolean,
) : SeatLayout, PkViewHolder, BaseQuickAdapter.OnItemClickListener {

    /**
     * Inflated without a parent on the first access through seatViewBinding, so all getters share
     * one view tree; bindSeats attaches it afterwards.
     */
    private val seatBindingLazy = lazy {
        VoiceRoomPkSeatModeBinding.inflate(activity.layoutInflater)
    }
    /**
     * Created on first use by getTimerController and reused after that; it receives this presenter
     * as its seatLayout.
     */
    private var timerController: SeatFaceHelper? = null
    /**
     * Starts with nine placeholder seats. setSeats overwrites entries by index, so values updated
     * by updateSeatValues or setNickname stay on the same PKSeat objects.
     */
    private val pkSeats: PkSeatMap = PkSeatMap()
    private val seatHelper: PkSeatLayout = PkSeatLayout()
    private var seatActionListener: SeatClickListener? = null
    /**
     * Null until initPkSeats runs; applyExpandState replaces it on each fold or expand, so calls
     * made through it always reach the adapter that is currently attached.
     */
    private var seatAdapter: PKSeatAdapter? = null
    private val seatViewBinding: VoiceRoomPkSeatModeBinding
        get() = seatBindingLazy.value


    override fun bindSeats(
        list: List<VoiceRoomSeat?>?,
        seatAction: SeatClickListener
    ): View? {
        // Kept so updateSeats can rebind with the same listener.
        seatActionListener = seatAction

        val layout: View? = seatViewBinding.root
        seatHelper.bindSeats(activity, list, layout, seatAction, pkActive)
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT.
        parent.addView(seatViewBinding.root, ViewGroup.LayoutParams(-1, -2))

        // Scoped to the activity, so every observer of this PkViewModel shares the same seatEvent
        // LiveData.
        val event: MutableLiveData<Pair<String, PkViewHolder?>> = ViewModelProvider(activity).get(
            PkViewModel::class.java
        )
            .seatEvent
        // The remove event is delivered before the create event that carries this presenter. clear()
        // posts the same remove event.
        event.value = Pair("EVENT_REMOVE", null)
        event.postValue(Pair("EVENT_CREATE", this))
        return seatViewBinding.root
    }

    override fun getAvatarImage(): ImageView {
        return seatViewBinding.pkRedGroupIv
    }

    override fun getNameText(): TextView {
        return seatViewBinding.pkRedGroupTv
    }

    override fun reset() {
    }

    override fun getSeatView(i: Int): View? {
        return seatHelper.getItemViewAt(i)
    }

    override fun getRightSeatView(): View? {
        return seatViewBinding.pridaTecIngIv
    }

    override fun getSeatUser(i: Int): VoiceRoomUser? {
        return seatHelper.getUserAt(i)
    }

    override fun updateSeats(list: List<VoiceRoomSeat?>?) {
        val layout: View? = seatViewBinding.root
        seatHelper.bindSeats(activity, list, layout, seatActionListener, pkActive)

        // Creates the helper on the first update, then asks it to refresh.
        val helper: SeatFaceHelper? = getTimerController()
        helper?.requestUpdate()
    }

    override fun getLeftSeatView(): View? {
        return seatViewBinding.pkBlueProgressV
    }

    /**
     * Red applies imgPath to every seat through the helper with black set to true. Otherwise the
     * opponent SVGA view shows imgPath, and every adapter item gets it as its badge.
     */
    override fun showMessage(isRed: Boolean, imgPath: String?) {
        if (isRed) {
            seatHelper.applyStatusAll(activity, imgPath, true)
        } else {
            seatViewBinding.enemyPkRidiculeSvga.visibility = View.VISIBLE
            // Stops any running animation before the new source loads into the same view.
            seatViewBinding.enemyPkRidiculeSvga.stopAnimation()
            ImageLoaderHolder.instance.loadWithResultListener(
                activity, seatViewBinding.enemyPkRidiculeSvga,
                imgPath, null, null
            )
            seatAdapter?.apply {
                for (item in data) {
                    item.badge = imgPath
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun refreshLayout() {
        seatHelper.resetAll()
    }

    override fun getTopView(): View? {
        return seatViewBinding.pkRedProgressV
    }

    override fun startAnimation() {

    }

    override fun initPkSeats() {
        val recycler = seatViewBinding.pkSeats.seatRecycler
        // The list starts folded with one decoration, which is the count that applyExpandState
        // keeps for the folded state.
        recycler.addItemDecoration(activity.createListDecoration(10))
        val data = pkSeats.values.toList()
        val adapter = PKSeatFoldAdapter(data)
        adapter.onItemClickListener = this
        recycler.adapter = adapter
        seatAdapter = adapter

        // 过渡开始时切换背景并在回到收起状态时收起列表，过渡到结束状态时展开列表
        seatViewBinding.pkSeatMotion.setTransitionListener(object : TransitionAdapter() {
            // Holds the last completed state. It starts at pk_seat_start because no transition has
            // finished yet.
            var currentState = R.id.pk_seat_start

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                currentState = currentId
                // Reaching the end state switches the list to the expanded grid and records the
                // tracking event.
                if (currentId == motionLayout.endState) {
                    applyExpandState(true)
                    EventTracker.trackEvent(activity, -6203L, 25)
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
                // MotionLayout reports the same start and end ids in both directions. A forward
                // run from the start state shows the first drawable, and a reverse run from the
                // end state shows the second.
                seatViewBinding.pkSeatStateView.setBackgroundResource(
                    if (startId == currentState) R.drawable.room_pk_df_bg_zhan
                    else R.drawable.room_pk_df_bg_suo
                )
                // When currentState equals endId, the run is a reverse out of the expanded state,
                // so the list folds as soon as it begins rather than when it completes.
                if (currentState == endId) {
                    applyExpandState(false)
                }
                EventTracker.trackAction(activity, -6200L, 25)
            }
        })
    }

    /**
     * Merges by index, so seats missing from the list keep their previous data. The adapter then
     * gets a fresh list of all map values.
     */
    override fun setSeats(seats: List<PKSeat>) {
        for (seat in seats) {
            val key: Int = seat.index
            pkSeats.put(key, seat)
        }
        seatAdapter?.setNewData(pkSeats.values.toList())
    }

    override fun getScoreText(): TextView {
        return seatViewBinding.ridiculeNumTv
    }

    override fun getTitleText(): TextView {
        return seatViewBinding.pkBlueTips
    }

    override fun getBlueAvatarTwo(): ImageView {
        return seatViewBinding.pkBlueAvatarTwo
    }

    override fun showSeatFrames() {
        getTimerController()?.showFrames()
    }

    override fun getGiftImage(): ImageView {
        return seatViewBinding.pkFirstKillBlue
    }

    override fun getBadgeImage(): ImageView {
        return seatViewBinding.pkMuteIv
    }

    override fun getEffectImage(): ImageView {
        return seatViewBinding.pkBlueResultIv
    }

    override fun getFrameImage(): ImageView {
        return seatViewBinding.pkRedGroupLevel
    }

    override fun getRibbonImage(): ImageView {
        return seatViewBinding.pkRedAvatarThree
    }

    override fun getBottomView(): View? {
        return seatViewBinding.pkBottomSeatLl
    }

    override fun getTimerText(): TextView {
        return seatViewBinding.pkBlueGroupTv
    }

    override fun getSvgaView(): SVGAImageView? {
        return seatViewBinding.volumeView
    }

    override fun getCountText(): TextView {
        return seatViewBinding.pkTimeTv
    }

    override fun getHeartImage(): ImageView {
        return seatViewBinding.pkBlueAvatarThree
    }

    override fun getBlueGroupImage(): ImageView {
        return seatViewBinding.pkBlueGroupIv
    }

    override fun clear() {
        // postValue delivers on the main thread later, after any value already pending, so
        // observers drop this presenter.
        ViewModelProvider(activity).get(
            PkViewModel::class.java
        ).seatEvent.postValue(Pair<String, PkViewHolder?>("EVENT_REMOVE", null))
    }

    /**
     * The nickname string is used both as the load source for the SVGA view and as every adapter
     * item's badge.
     */
    override fun setNickname(nickname: String?, force: Boolean) {
        // 名称为空时隐藏动画
        if (nickname == null || nickname.isEmpty()) {
            seatViewBinding.enemyPkRidiculeSvga.visibility = View.GONE
            // Clearing the load keeps an earlier image from appearing once the view becomes
            // visible again.
            ImageLoaderHolder.instance.clear(activity, seatViewBinding.enemyPkRidiculeSvga)
        } else {
            seatViewBinding.enemyPkRidiculeSvga.visibility = View.VISIBLE
            ImageLoaderHolder.instance.loadWithResultListener(
                activity,
                seatViewBinding.enemyPkRidiculeSvga,
                nickname, null, null
            )
        }

        // 通知adapter更新徽章
        seatAdapter?.apply {
            for (item in data) {
                item.badge = nickname
            }
            notifyDataSetChanged()
        }
    }

    override fun setTitleBadge(badge: String?, black: Boolean) {
        seatHelper.applyStatusAll(activity, badge, black)
    }

    override fun getHintText(): TextView? {
        return seatViewBinding.blueTakeOutHintTv
    }

    override fun getFooterView(): View? {
        return seatViewBinding.recordPkIv
    }

    override fun recycleSeats() {
        seatHelper.refreshAll()
    }

    override fun getSeats(): List<VoiceRoomSeat?>? {
        return seatHelper.getSeats()
    }

    override fun getMvpImage(): ImageView {
        return seatViewBinding.pkBlueGroupLevel
    }

    /**
     * Seats whose userId has no entry in volumes drop to 0. The adapter is told only when a volume
     * crosses zero. For example, 0→35 notifies, 35→50 only stores the new value, and 50→0
     * notifies.
     */
    override fun updateSeatValues(volumes: Map<Long, Int>) {
        for (entry in pkSeats) {
            val pkSeat: PKSeat = entry.value
            val user = volumes[pkSeat.userId]
            val old: Int = pkSeat.volume
            pkSeat.volume = user ?: 0
            if (old != pkSeat.volume) {
                if (old == 0 || (user ?: 0) == 0) {
                    // Uses the seat index as the adapter position, with a "volume" payload for a
                    // partial rebind.
                    seatAdapter?.notifyItemChanged(pkSeat.index, "volume")
                }
            }
        }
    }

    /**
     * Builds the helper once, on first request, and returns the cached one after that.
     */
    private fun getTimerController(): SeatFaceHelper? {
        val current: SeatFaceHelper? = timerController
        if (current != null) {
            return current
        }

        this.timerController = SeatFaceHelper(
            activity = activity,
            rootView = seatViewBinding.root,
            seatLayout = this
        )
        return timerController
    }

    override fun getLevelText(): TextView {
        return seatViewBinding.blueTakeOutTv
    }

    override fun getVipImage(): ImageView {
        return seatViewBinding.pkRedAvatarOne
    }

    /**
     * Chooses the red or blue format string and target view by isLeft. Values at or below zero
     * show as "0", so -5 gives "0" and 12 gives "12".
     */
    override fun setCountdown(isLeft: Boolean, value: Long) {
        val time = activity.getString(
            if (isLeft) {
                R.string.text_pk_red_number
            } else {
                R.string.text_pk_blue_number
            },
            if (value <= 0) {
                "0"
            } else {
                value.toString()
            }
        )
        if (isLeft) {
            seatViewBinding.pkRedHeartScoreTxt.text = time
        } else {
            seatViewBinding.pkBlueHeartScoreTxt.text = time
        }
    }

    override fun getMedalImage(): ImageView {
        return seatViewBinding.pkRedResultIv
    }

    override fun getRankText(): TextView {
        return seatViewBinding.redTakeOutTv
    }

    override fun getSeatContainer(): View {
        return seatViewBinding.ridiculeIconIv
    }

    override fun getSubtitleText(): TextView {
        return seatViewBinding.redTakeOutHintTv
    }

    /**
     * Handles only PKSeatAdapter instances; both the fold and expand adapters are assigned as that
     * type. The clicked position is ignored. The match dialog opens only when the room has
     * matching_info, and a missing name becomes "".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is PKSeatAdapter) {
            val roomInfo = CurrentVoiceRoomManager.instance.roomInfo
            roomInfo?.matching_info?.let {
                RoomPkMatchDialog.show(
                    activity,
                    it.room_id,
                    it.room_name ?: ""
                )
            }
        }
    }

    /**
     * Only the new seat is passed on; z and oldSeat are not read.
     */
    override fun replaceSeat(seat: VoiceRoomSeat, z: Boolean, oldSeat: VoiceRoomSeat?) {
        seatHelper.updateSeat(activity, seat)
    }

    override fun getFlagImage(): ImageView {
        return seatViewBinding.pkRedAvatarTwo
    }

    /**
     * Maps a payload string to one helper action per seat. Unknown payloads do nothing.
     */
    override fun setSeatTitle(i: Int, payload: String) {
        when (payload) {
            "SINGER" -> seatHelper.refreshSeatAt(i)

            "REFRESH_VOLUME" -> seatHelper.resetSeatAt(activity, i)

            "GIFT_TITLE" -> seatHelper.bindSeatAt(activity, i)
        }
    }

    override fun getValueText(): TextView {
        return seatViewBinding.pkRedTips
    }

    override fun getHatImage(): ImageView {
        return seatViewBinding.pkBlueAvatarOne
    }

    override fun getBackgroundView(): View {
        return seatViewBinding.root
    }

    override fun resetState() {}

    override fun getEffectSvgaView(): SVGAImageView? {
        return seatViewBinding.pkProgressAnim
    }

    override fun getCoverView(): View? {
        return seatViewBinding.eliminateRidiculeIconIv
    }

    override fun getOverlayView(): View? {
        return null
    }

    override fun getSpacerView(): View? {
        return null
    }

    /**
     * Switches the seat list between a folded one-column list and an expanded four-column grid. It
     * keeps the decoration count at one when folded and zero when expanded, so repeated calls
     * never stack decorations. The grid changes apply only when the layout manager is a
     * GridLayoutManager.
     */
    private fun applyExpandState(expand: Boolean) {
        val recycler = seatViewBinding.pkSeats.seatRecycler
        val manager = recycler.layoutManager
        if (manager is GridLayoutManager) {
            if (expand) {
                manager.spanCount = 4
                manager.spanSizeLookup = HeaderSpanLookup()

                val itemDecorationCount = recycler.itemDecorationCount
                if (itemDecorationCount > 0) {
                    // Removes the spacing decoration that initPkSeats or the folded branch added.
                    recycler.removeItemDecorationAt(0)
                }
            } else {
                manager.spanCount = 1
                manager.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()

                val itemDecorationCount = recycler.itemDecorationCount
                // Adds the decoration back only if none is present, so folding twice still leaves
                // exactly one.
                if (itemDecorationCount == 0) {
                    recycler.addItemDecoration(activity.createListDecoration(10))
                }
            }
        }
        val data = pkSeats.values.toList()
        // A new adapter is built from the current map values. The list holds the same PKSeat
        // objects, so badges and volumes carry over.
        val adapter: PKSeatAdapter = if (expand) {
            PKSeatExpndAdapter(data)
        } else {
            PKSeatFoldAdapter(data)
        }
        // The listener is set again because each fold or expand creates a new adapter.
        adapter.onItemClickListener = this
        recycler.adapter = adapter
        seatAdapter = adapter

        // 展开 | 收起 时的背景与标签
        seatViewBinding.pkSeats.expandBg.setBackgroundResource(
            if (expand) R.drawable.shape_white_r8
            else R.drawable.shape_white70_r10
        )
        val tag = seatViewBinding.pkSeats.expandTag
        if (expand) {
            tag.visibility = View.VISIBLE
            tag.setImageResource(R.drawable.tag_dffj)
        } else {
            tag.visibility = View.GONE
            // Resource 0 clears the tag image while the tag is hidden.
            tag.setImageResource(0)
        }
    }

    /**
     * 展开时首项占满4列，其余各占1列
     */
    private class HeaderSpanLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * With nine seats, position 0 takes a full row of four and the other eight fill two rows
         * of four.
         */
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) 4 else 1
        }
    }

    private class PkSeatMap : HashMap<Int, PKSeat>() {
        /**
         * 初始化，预先放入0~8号座位
         */
        init {
            // The range is inclusive, giving nine seats with indices 0 to 8.
            for (i in 0..8) {
                put(i, PKSeat(i))
            }
        }
    }
}
