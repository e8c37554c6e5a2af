/*
 * Builds the seat area of a voice room and implements ClueSource by delegating almost every call
 * to a VoiceRoomPkSeatAdapter. The seat layout binding is inflated lazily on first use. bindSeats
 * has to come first, because it stores the click listener that updateSeats reuses and it adds the
 * binding's root to parent. showSeatFrames and clear do nothing.
 */
package app.lantaren.seat

import android.view.View
import android.view.ViewGroup
import app.ui.binding.SeatSingModeBinding
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import app.lantaren.mike.SeatClickListener
import lantaren.seat.ClueSource

/**
 * 语音房间麦位
 */
class VoiceRoomSeatController(
    private val activity: VoiceRoomActivity,
    private val parent: ViewGroup,
    private val baseInfo: VRBaseInfo?) : ClueSource {

    /**
     * Null until bindSeats runs, so an earlier updateSeats passes a null listener to the adapter.
     */
    private var seatAction: SeatClickListener? = null
    // 麦位容器
    private val seatViewLazy = lazy {
        SeatSingModeBinding.inflate(activity.layoutInflater)
    }
    val seatView: SeatSingModeBinding
        get() = seatViewLazy.value
    val seatContainer: ViewGroup
        get() = seatView.centerRoleView
    private val seatAdapter = VoiceRoomPkSeatAdapter()

    /**
     * Run this once per controller. It adds the same root to parent, and Android does not allow
     * adding a view that already has a parent. Later seat changes go through updateSeats.
     */
    override fun bindSeats(seats: List<VoiceRoomSeat>?, seatAction: SeatClickListener): View? {
        this.seatAction = seatAction
        // 绑定麦位
        seatAdapter.bindSeats(activity, seats, seatView.root, seatAction)
        // 添加麦位容器
        parent.addView(seatView.root, ViewGroup.LayoutParams(-1, -2))
        return seatView.root
    }

    override fun setSeatTitle(index: Int, payload: String) {
        // Only these two payload strings trigger work; any other payload is ignored.
        when(payload) {
            // 更新麦位音量
            "REFRESH_VOLUME" -> {
                seatAdapter.bindSeatView(activity, index)
            }
            "SINGER" -> {
                seatAdapter.refreshSeatUser(index)
            }
        }
    }

    override fun getSeatView(index: Int): View? {
        return seatAdapter.getItemView(index)
    }

    override fun getSeatUser(index: Int): VoiceRoomUser? {
        val user = seatAdapter.getUserAt(index)

        return user
    }

    override fun updateSeats(seats: List<VoiceRoomSeat>?) {
        seatAdapter.bindSeats(activity, seats, seatView.root, seatAction)
    }

    /**
     * refreshLayout calls the adapter's resetSeats, while recycleSeats below calls refreshSeats;
     * keep that pairing in mind when changing either.
     */
    override fun refreshLayout() {
        seatAdapter.resetSeats()
    }

    override fun showSeatFrames() {
    }

    override fun clear() {
        // Empty
    }

    override fun recycleSeats() {
        seatAdapter.refreshSeats()
    }

    override fun getSeats(): List<VoiceRoomSeat?> {
        return seatAdapter.seats
    }

    /**
     * The adapter entry is updated from seat alone.
     */
    override fun replaceSeat(seat: VoiceRoomSeat, isSinging: Boolean, fromSeat: VoiceRoomSeat?) {
        seatAdapter.updateSeat(activity, seat)
    }

}
