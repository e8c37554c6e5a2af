/*
 * Builds a row of seat views inside a container and keeps the seat list and cached per-seat view
 * holders for later partial refreshes. bindSeats must run first: it copies the seats, creates
 * holders for new seat indices, reattaches their views in list order and renders each through
 * VoiceRoomSeatRenderer. The remaining methods re-render one seat or every holder, finding holders
 * either by list position or by seat index.
 */
package app.lantaren

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.seat.VoiceRoomSeatRenderer
import app.alreno.bindSeatClickListeners
import app.lantaren.mike.SeatClickListener
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import com.chad.library.adapter.base.BaseViewHolder

class SeatViewHelper{
    private val seats = mutableListOf<VoiceRoomSeat>()
    /**
     * Keyed by seat index; entries are never removed, so holders survive rebinds and are reused.
     */
    private val seatViewHolders = SparseArray<BaseViewHolder>()

    fun getSeats() = seats

    fun getUserAt(index: Int): VoiceRoomUser? {
        if(index < 0){
            return null
        }
        return if (seats.size > index) seats[index]?.user else null
    }

    fun getItemViewAt(index: Int): View? {
        if(index < 0){
            return null
        }
        if (seatViewHolders.size() > index) {
            // valueAt counts in ascending key order: with keys 0, 3 and 5, index 1 gives the view
            // of seat index 3.
            return seatViewHolders.valueAt(index).itemView
        }
        return null
    }

    fun bindSeats(
        context: Context,
        newSeats: List<VoiceRoomSeat>?,
        seatParent: ViewGroup,
        seatAction: SeatClickListener?,
        compact: Boolean = false,
        highlight: Boolean = false
    ){
        // Seat views go into this child of seatParent; a layout without it aborts the bind.
        val parent = seatParent.findViewById<ViewGroup>(R.id.disco_seat_ll) ?: throw NullPointerException("检查布局ID是否一致")
        // Cached views must be detached first, since addView rejects a view that already has a
        // parent.
        parent.removeAllViews()
        seats.clear()
        if (!newSeats.isNullOrEmpty()) {
            seats.addAll(newSeats)
        }
        for (seat in seats) {
            // A null entry is treated as index 0 and shares that holder.
            val lantaRenSeat = seat ?: VoiceRoomSeat(0)
            if (seatViewHolders.indexOfKey(lantaRenSeat.index) < 0) {
                // Inflated without a parent, so the XML root layout parameters are dropped;
                // wrap-content ones are set below.
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_voice_room_disco_seat, null)
                val holder = BaseViewHolder(itemView)
                seatViewHolders.append(lantaRenSeat.index, holder)
            }
        }
        // The holder is chosen by seat index, but the renderer and click listeners receive the
        // list position i.
        for (i in 0 until seats.size) {
            val lantaRenSeat = seats[i]
            val seatIndex = lantaRenSeat?.index ?: 0
            val seat = lantaRenSeat ?: VoiceRoomSeat(0)
            if (seatViewHolders.indexOfKey(seatIndex) >= 0) {
                val holder = seatViewHolders[seatIndex]
                val itemView = holder.itemView
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                itemView.layoutParams = layoutParams
                parent.addView(itemView)
                VoiceRoomSeatRenderer.bindSeat(context, holder, seat, i, gameModel = compact, isShowHeartBeatIcon = highlight)
                bindSeatClickListeners(itemView, seatAction, i, seats)
            }
        }
    }

    /**
     * 刷新座位状态
     */
    fun updateSeatStates(){
        val size = seatViewHolders.size()
        for (i in 0 until size) {
            // Pairs the i-th holder in key order with list position i; holders beyond the end of
            // the list get a null seat.
            val lantaRenSeat = if (seats.size > i) seats[i] else null
            val holder: BaseViewHolder = seatViewHolders.valueAt(i)
            VoiceRoomSeatRenderer.updateCountDown(lantaRenSeat, holder)
        }
    }

    /**
     * 更新座位头像信息状态等
     */
    fun refreshSeatAt(context: Context, index: Int){
        if(index < 0){
            return
        }
        if (seats.size > index) {
            val holder: BaseViewHolder = seatViewHolders[index]
            val lantaRenSeat = seats[index]
            VoiceRoomSeatRenderer.bindNickView(context, holder, lantaRenSeat ?: VoiceRoomSeat(index), index)
        }
    }

    /**
     * 刷新单个座位显示
     */
    fun updateSeat(context: Context,lantaRenSeat: VoiceRoomSeat){
        if (seats.size > lantaRenSeat.index) {
            // The seat's index is used as its list position here.
            seats[lantaRenSeat.index] = lantaRenSeat
            val holder: BaseViewHolder = seatViewHolders[lantaRenSeat.index]
            VoiceRoomSeatRenderer.bindSeat(context, holder, lantaRenSeat, lantaRenSeat.index)
        }
    }

    /**
     * 刷新头像上心跳数景观
     */
    fun refreshHeartRates(){
        val size = seatViewHolders.size()
        for (i in 0 until size) {
            // The key is the seat index, not the loop position.
            val key = seatViewHolders.keyAt(i)
            val holder: BaseViewHolder = seatViewHolders.valueAt(i)
            VoiceRoomSeatRenderer.updateHeartBeat(key, holder)
        }
    }

    /**
     * 刷新单个座位光环大小
     */
    fun refreshVolumeAt(context: Context, index: Int){
        if(index < 0){
            return
        }
        if (seats.size > index) {
            val holder: BaseViewHolder = seatViewHolders[index]
            val lantaRenSeat = seats[index]
            VoiceRoomSeatRenderer.updateMicHalo(context, holder, lantaRenSeat ?: VoiceRoomSeat(index))
        }
    }
}
