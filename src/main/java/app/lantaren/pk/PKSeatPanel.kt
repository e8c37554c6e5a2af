/*
 * Builds the seat panel for PK mode: it inflates one seat layout, hands ordinary voice-seat work
 * to SeatListManager, and adds the PK parts on top. Those parts are the own-room (red) and
 * matched-room (blue) headers, a score bar split by weights, level icons, a countdown, a grid of
 * PK seats backed by a nine-entry map, and a MotionLayout that switches the grid layout. bindSeats
 * must run first because it sets the lateinit seatBinding that every other method reads. setSeats
 * merges PKSeat objects into the map and resubmits them, while updateSeatVolumes changes those
 * same objects in place and notifies only the rows whose talking state flips.
 */
package app.lantaren.pk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.pk.dialog.PkRuleDialog
import app.pk2.PkRoomManager
import app.timeutil.DateTimeUtils
import app.ui.binding.Layout3dDiscoSeatBinding
import app.util.ClickThrottle
import app.lantaren.disco3.SeatListManager
import app.lantaren.mike.SeatClickListener
import app.lantaren.mike.SeatFaceHelper
import app.lantaren.mike.SeatLayout
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.pk.PKLevel
import cn.lannenia.peanut.bean.pk.PKSeat
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.roompk.adapter.DiscoPKSeatAdapter
import cn.lannenia.peanut.module.lantaren.module.roompk.adapter.PKSeatAdapter
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.PKProgress
import com.chad.library.adapter.base.BaseQuickAdapter
import ui.RoomPkMatchDialog
import ui2.blankOptions
import ui2.createListDecoration

/**
 * PK模式的座位面板。
 */
class PKSeatPanel(
    private val activity: VoiceRoomActivity,
    private val parent: ViewGroup,
    private val combineInfo: VoiceRoomCombineInfo?,
    private val isDisco: Boolean = false,
) : SeatLayout, BaseQuickAdapter.OnItemClickListener {

    /** 座位面板的binding */
    private lateinit var seatBinding: Layout3dDiscoSeatBinding
    /**
     * Holds the regular voice seat views; most SeatLayout overrides just forward to it.
     */
    private val seatManager = SeatListManager()
    private var seatAction: SeatClickListener? = null
    /** PK座位数据map (index -> PKSeat) */
    private val pkSeats = PKSeatMap()
    /**
     * Set only by setupViews; stays null if setupViews returns early, which makes the adapter
     * updates in setSeats and updateSeatVolumes do nothing.
     */
    private var seatAdapter: PKSeatAdapter? = null
    /**
     * Created lazily by getPkHelper and reused after that.
     */
    private var pkHelper: SeatFaceHelper? = null

    // ─── lifecycle ───────────────────────────────────

    override fun bindSeats(
        seats: List<VoiceRoomSeat>?,
        seatAction: SeatClickListener,
    ): View {
        // Kept so that later updateSeats calls bind with the same listener.
        this.seatAction = seatAction
        // Initializes the lateinit binding; calling any other method before this throws.
        seatBinding = Layout3dDiscoSeatBinding.inflate(activity.layoutInflater)

        val seatContainer = seatBinding.root
        seatManager.bindSeats(activity, seats, seatContainer, seatAction, isDisco)

        // The same root is both attached to parent here and returned to the caller.
        parent.addView(seatBinding.root, android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
        ))

        // Runs after the view is attached; it may return early when there is no matching info.
        setupViews()
        return seatBinding.root
    }

    // ─── updates ─────────────────────────────────────

    override fun updateSeats(seats: List<VoiceRoomSeat>?) {
        val seatContainer = seatBinding.root
        // Rebinds into the existing container, then resumes the face helper, creating it on first
        // use.
        seatManager.bindSeats(activity, seats, seatContainer, seatAction, isDisco)
        getPkHelper()?.resume()
    }

    override fun refreshLayout() {
        seatManager.releaseSeats()
    }

    override fun showSeatFrames() {
        getPkHelper()?.requestUpdate()
    }

    override fun setSeatTitle(index: Int, payload: String) {
        // Only these two payload strings trigger a refresh; any other payload is ignored.
        when (payload) {
            "REFRESH_VOLUME" -> seatManager.refreshVolume(activity, index)
            "GIFT_TITLE" -> seatManager.refreshGiftTitle(activity, index)
        }
    }

    override fun clear() {
        // Only the two group cover images are released; seat views are left alone.
        ImageLoaderHolder.getInstance().clear(activity, seatBinding.pkBlueGroupImage)
        ImageLoaderHolder.getInstance().clear(activity, seatBinding.pkRedGroupImage)
    }

    override fun recycleSeats() {
        seatManager.refreshSeats()
    }

    // ─── PK-specific ────────────────────────────────

    /** 重新计算双方进度条比例 */
    fun updateProgress(progress: PKProgress?) {
        // A null progress leaves the current bars and text unchanged.
        if (progress == null) return

        val oldRed = progress.red_roomid
        var leftScore: Long
        var rightScore: Long

        // The current room always goes on the left (red) side. For example, if red_roomid is the
        // other room and the scores are red 30 and blue 70, then leftScore becomes 70 and
        // rightScore becomes 30.
        if (CurrentVoiceRoomManager.getInstance().lantaRenId == oldRed) {
            leftScore = progress.red_score
            rightScore = progress.blue_score
        } else {
            leftScore = progress.blue_score
            rightScore = progress.red_score
        }

        val redPair = Pair(seatBinding.pkRedProgress, leftScore)
        val bluePair = Pair(seatBinding.pkBlueProgress, rightScore)

        // Zero or negative scores are shown as "0"; the bar still receives the raw value.
        val redText = activity.getString(R.string.text_pk_red_number, if (leftScore > 0) leftScore.toString() else "0")
        val blueText = activity.getString(R.string.text_pk_blue_number, if (rightScore > 0) rightScore.toString() else "0")

        seatBinding.pkRedHeartScoreText.text = redText
        seatBinding.pkBlueHeartScoreText.text = blueText

        updateProgressBars(redPair, bluePair)
    }

    /** 更新PK等级图标 */
    fun updateLevelIcon(pair: Pair<Boolean, PKLevel>) {
        // true selects the red group's level view and false selects the blue one; both load the
        // icon with FIT_CENTER.
        if (pair.first) {
            // red group
            val imageView = seatBinding.pkRedGroupLevel
            val options = blankOptions()
            options.withScaleType(android.widget.ImageView.ScaleType.FIT_CENTER)
            ImageLoaderHolder.getInstance().loadWithOptions(activity, imageView, pair.second.icon, options)
        } else {
            val imageView = seatBinding.pkBlueGroupLevel
            val options = blankOptions()
            options.withScaleType(android.widget.ImageView.ScaleType.FIT_CENTER)
            ImageLoaderHolder.getInstance().loadWithOptions(activity, imageView, pair.second.icon, options)
        }
    }

    override fun getSeatView(index: Int): View? = seatManager.getSeatView(index)
    override fun getSeatUser(index: Int): VoiceRoomUser? = seatManager.getSeatUser(index)
    override fun getSeats(): List<VoiceRoomSeat> = seatManager.getSeats()

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Handled only when the adapter is a PKSeatAdapter. The position is ignored: any seat
        // opens the matched room's dialog, nothing happens without matching info, and a null name
        // is passed as "".
        if (adapter is PKSeatAdapter) {
            val info = CurrentVoiceRoomManager.getInstance().roomInfo
            val matchingInfo = info?.disco_matching_info
            if (matchingInfo != null) {
                RoomPkMatchDialog.show(activity, matchingInfo.room_id, matchingInfo.room_name ?: "")
            }
        }
    }

    override fun replaceSeat(seat: VoiceRoomSeat, fromStack: Boolean, oldSeat: VoiceRoomSeat?) {
        // fromStack and oldSeat are not used; the seat is simply updated in place.
        seatManager.updateSeat(activity, seat)
    }

    /** 更新音浪可视化 */
    fun updateSeatVolumes(volumes: Map<Long, Int>) {
        // An empty map returns early, so seats keep their previous volume instead of being reset
        // to 0.
        if (volumes.isEmpty()) return
        for ((_, seat) in pkSeats) {
            // Volumes are keyed by seat.u, and a seat missing from the map gets 0.
            val id = volumes[seat.u]
            val oldVolume = seat.volume
            seat.volume = id ?: 0
            // Rows are redrawn only when a seat switches between silent and sounding. For example,
            // 0→35 and 60→0 each notify with the "volume" payload, while 35→60 does not.
            if (oldVolume != seat.volume && (oldVolume == 0 || seat.volume == 0)) {
                seatAdapter?.notifyItemChanged(seat.i, "volume")
            }
        }
    }

    // ─── disco mode ─────────────────────────────────

    /** 切换disco模式 (自动布局切换) */
    fun applyDiscoMode(isDisco: Boolean) {
        val layoutManager = seatBinding.pkSeats.seatRecyclerView.layoutManager
        // Uses 5 columns in disco mode and a single column otherwise; nothing changes unless the
        // manager is a GridLayoutManager.
        if (layoutManager is GridLayoutManager) {
            if (isDisco) {
                layoutManager.setSpanCount(5)
            } else {
                layoutManager.setSpanCount(1)
            }
        }

        val bg = if (isDisco) R.drawable.shape_white_r8 else R.drawable.shape_white70_r10
        seatBinding.pkSeats.rootView.setBackgroundResource(bg)

        val tagView: ImageView = seatBinding.pkSeats.tagImage
        if (isDisco) {
            tagView.visibility = View.VISIBLE
            tagView.setImageResource(R.drawable.tag_dffj_disco)
        } else {
            tagView.visibility = View.GONE
            // Resource 0 clears the tag image along with hiding it.
            tagView.setImageResource(0)
        }
    }

    // ─── helper ──────────────────────────────────────

    fun getPkHelper(): SeatFaceHelper {
        // Returns the cached helper, or builds it once and stores it.
        var helper = pkHelper
        if (helper != null) return helper

        helper = SeatFaceHelper(activity, seatBinding.root, this)
        pkHelper = helper
        return helper
    }

    // ─── internal ────────────────────────────────────

    private fun setupViews() {
        // Without room info or matching info the panel gets no headers, listeners, adapter or
        // countdown text.
        val info = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
        val disco = info.disco_matching_info ?: return
        // Falls back to 0 when the voice room or its id is missing.
        val myRoomId = info.voice_room?.voice_room_id ?: 0L

        // matched room
        seatBinding.pkBlueGroupImage.post {
            // Runs inside post, so the image is set after the view is laid out.
            val cover = disco.room_cover
            // A null or empty cover shows the no-cover drawable, and the same drawable is used as
            // placeholder and error image.
            if (cover == null || cover.isEmpty()) {
                seatBinding.pkBlueGroupImage.setImageResource(R.drawable.icon_voice_room_pk_no_cover)
            } else {
                ImageLoaderHolder.getInstance().loadWithOptions(activity, seatBinding.pkBlueGroupImage, cover,
                    ImageLoader.LoadOptions(R.drawable.icon_voice_room_pk_no_cover, R.drawable.icon_voice_room_pk_no_cover))
            }
            seatBinding.pkBlueGroupImage.setOnClickListener {
                RoomPkMatchDialog.show(activity, disco.room_id, disco.room_name ?: "")
            }
        }
        // The blue side always shows the matched room; the red side shows this room.
        seatBinding.pkBlueGroupText.text = disco.room_name

        seatBinding.pkRedGroupImage.post {
            val roomInfo = info.voice_room
            val cover = roomInfo?.cover_img
            if (cover == null || cover.isEmpty()) {
                seatBinding.pkRedGroupImage.setImageResource(R.drawable.icon_voice_room_pk_no_cover)
            } else {
                ImageLoaderHolder.getInstance().loadWithOptions(activity, seatBinding.pkRedGroupImage,
                    info.voice_room?.cover_img ?: "",
                    ImageLoader.LoadOptions(R.drawable.icon_voice_room_pk_no_cover, R.drawable.icon_voice_room_pk_no_cover))
            }
            seatBinding.pkRedGroupImage.setOnClickListener {
                RoomPkMatchDialog.show(activity, myRoomId, info.voice_room?.room_name ?: "")
            }
        }

        // 规则文案
        seatBinding.pridaTecIngImage.setOnClickListener {
            showPkRuleDialog(it)
        }

        // PK复盘开关 (仅房主或管理员可点)
        if (info.isAnchor() || info.isManager()) {
            // Only anchors and managers get a listener; for everyone else, tapping the relay
            // toggle does nothing.
            seatBinding.mutePkReplay.setOnClickListener { onRelayToggle(it) }
        }

        seatBinding.pkRedGroupText.text = info.voice_room?.room_name

        // PK seat grid
        seatBinding.pkSeats.seatRecyclerView.addItemDecoration(createListDecoration(activity, 2))

        // Takes a snapshot of the nine map values; later changes reach the adapter only through
        // setSeats.
        val seatList = pkSeats.values.toList()
        val adapter = DiscoPKSeatAdapter(seatList)
        adapter.setOnItemClickListener(this)

        seatBinding.pkSeats.seatRecyclerView.setAdapter(adapter)
        seatAdapter = adapter

        // motion
        seatBinding.pkCenterSeatView.setOnClickListener { it.ignoreClick() }
        // Remembers the last completed state. Reaching the end state switches to disco layout. A
        // transition that starts while its end state is the current state is being played back
        // from the end, so the layout switches back.
        seatBinding.pkCenterSeatView.setTransitionListener(object : TransitionAdapter() {
            private var curState = R.id.pk_seat_start

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                curState = currentId
                if (currentId == motionLayout.endState) applyDiscoMode(true)
            }
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
                if (curState == endId) applyDiscoMode(false)
            }
        })

        // Starts the timer text at zero duration.
        updateCountdown(0)
    }

    private fun updateCountdown(timeSec: Long) {
        try {
            // Seconds are turned into milliseconds as an Int; any exception leaves the previous
            // text.
            val txt = activity.getString(R.string.txt_voice_room_pk_ing_time, DateTimeUtils.formatDuration((timeSec * 1000).toInt()))
            seatBinding.pkTimeText.text = txt
        } catch (_: Exception) { }
    }

    /** 刷新PK座位数据 */
    fun setSeats(seats: List<PKSeat>) {
        // Seats overwrite entries by their index i; an index outside 0–8 adds a new entry and
        // makes the list longer.
        for (seat in seats) {
            pkSeats[seat.i] = seat
        }
        seatAdapter?.setNewData(pkSeats.values.toList())
    }

    fun refreshSeatToggle() {
        // The selected state follows the relay flag. Turning it off also stops and hides the
        // volume view; turning it on does not show the view here.
        val enabled = PkRoomManager.isAudioRelayed()
        seatBinding.mutePkReplay.isSelected = enabled
        if (!enabled) {
            seatBinding.volumeView.stopAnimation()
            seatBinding.volumeView.visibility = View.GONE
        }
    }

    private fun showPkRuleDialog(view: View) {
        PkRuleDialog().apply {
            // Opens the rule dialog with argument "from" set to 1.
            arguments = bundleOf("from" to 1)
        }.show(activity.supportFragmentManager, PkRuleDialog::class.java.name)
    }

    private fun updateProgressBars(redWrapper: Pair<View, Long>, blueWrapper: Pair<View, Long>) {
        val redScore = redWrapper.second
        val blueScore = blueWrapper.second
        // Equal scores, including 0 to 0, give 0.5. Otherwise, for example, red 30 and blue 70
        // give 0.3, while red 0 gives 0 before clamping.
        var ratio = if (redScore == blueScore) {
            0.5f
        } else if (redScore == 0L) {
            0f
        } else if (blueScore == 0L) {
            1f
        } else {
            redScore.toFloat() / (redScore + blueScore)
        }

        // Keeps each side at least 10% wide; for example, red 5 and blue 95 give 0.05, which is
        // raised to 0.1.
        if (ratio < 0.1f) {
            ratio = 0.1f
        } else if (ratio > 0.9f) {
            ratio = 0.9f
        }

        // The views need ConstraintLayout params. The two weights always add up to 1, and
        // assigning layoutParams again causes a relayout.
        val redLp = redWrapper.first.layoutParams as ConstraintLayout.LayoutParams
        redLp.horizontalWeight = ratio
        redWrapper.first.layoutParams = redLp

        val blueLp = blueWrapper.first.layoutParams as ConstraintLayout.LayoutParams
        blueLp.horizontalWeight = 1 - ratio
        blueWrapper.first.layoutParams = blueLp
    }

    private fun onRelayToggle(v: View) {
        // A second tap within 2000 ms is dropped, so the relay update is not sent twice.
        if (ClickThrottle.isFastClickWithin(2000)) return
        PkRoomManager.sendRelayUpdate()
    }

    /**
     * Does nothing; as a click listener it makes the center view take taps so they are not passed
     * on.
     */
    private fun View.ignoreClick() {
        // no-op to swallow clicks
    }

    // ─── PKSeatMap ───────────────────────────────────

    /** 9-slot grid for PK seats */
    class PKSeatMap : HashMap<Int, PKSeat>() {
        /**
         * Keys 0–8 are filled in advance with PKSeat(index), so the grid has nine entries even
         * before setSeats is called.
         */
        init {
            put(0, PKSeat(0))
            put(1, PKSeat(1))
            put(2, PKSeat(2))
            put(3, PKSeat(3))
            put(4, PKSeat(4))
            put(5, PKSeat(5))
            put(6, PKSeat(6))
            put(7, PKSeat(7))
            put(8, PKSeat(8))
        }
    }
}
