/*
 * Keeps two pieces of state: a SparseArray of view holders keyed by seat index, and the latest
 * seat list. bindSeats must run first. It rebuilds the row from the list, reuses or creates
 * holders, and hands drawing to VoiceRoomSeatRenderer. The refresh and update methods then look a
 * seat up by index and redraw only the matching holder. An index that is not listed does nothing.
 */
package app.lantaren.disco3

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lantaren.mike.SeatClickListener
import app.seat.VoiceRoomSeatRenderer
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The room's own seats in the PK seat panel (PKSeatPanel): one PK seat view per seat, in seat order, in the
 * panel's disco_seat_ll row. Holders are kept by seat index and reused on the next bind.
 */
class SeatListManager {
    /**
     * Keyed by seat index, not list position. Holders for seats that drop out of the list are
     * kept.
     */
    private val holders = SparseArray<BaseViewHolder>()
    private val seats = mutableListOf<VoiceRoomSeat>()

    fun bindSeats(context: Context, list: List<VoiceRoomSeat>?, container: View, listener: SeatClickListener?, isDisco: Boolean) {
        // With no disco_seat_ll, nothing is cleared or bound, and the previous seat list stays.
        val row = container.findViewById<ViewGroup>(R.id.disco_seat_ll) ?: return
        row.removeAllViews()
        seats.clear()
        list?.let { seats.addAll(it) }
        seats.forEachIndexed { position, seat ->
            val holder = holders[seat.index] ?: BaseViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_voice_room_pk_seat, row, false)
            ).also { holders.put(seat.index, it) }
            (holder.itemView.parent as? ViewGroup)?.removeView(holder.itemView)
            // addView throws if the view still has a parent, which is why a reused holder's view
            // is detached just before.
            row.addView(holder.itemView)
            VoiceRoomSeatRenderer.bindSeat(context, holder, seat, position, isDisco, isPK = true)
            // The seat is read from the list at click time, so a seat replaced at that position by
            // updateSeat is the one passed.
            holder.itemView.setOnClickListener { listener?.onSeatClick(seats.getOrNull(position) ?: seat, position) }
        }
    }

    fun releaseSeats() {
        for (i in 0 until holders.size()) {
            // Covers every holder ever created, including seats no longer listed. Both true flags
            // go to updateHeartBeat unchanged.
            VoiceRoomSeatRenderer.updateHeartBeat(holders.keyAt(i), holders.valueAt(i), true, true)
        }
    }

    fun refreshVolume(context: Context, index: Int) {
        val seat = seats.firstOrNull { it.index == index } ?: return
        holders[index]?.let { VoiceRoomSeatRenderer.updateMicHalo(context, it, seat) }
    }

    fun refreshGiftTitle(context: Context, index: Int) {
        val seat = seats.firstOrNull { it.index == index } ?: return
        // Passes index as the position, which matches the list position only when seats are listed
        // in index order. isDisco is not passed, unlike in bindSeats.
        holders[index]?.let { VoiceRoomSeatRenderer.bindSeat(context, it, seat, index, isPK = true) }
    }

    fun refreshSeats() {
        for (seat in seats) {
            holders[seat.index]?.let { VoiceRoomSeatRenderer.updateCountDown(seat, it) }
        }
    }

    fun getSeatView(index: Int): View? = holders[index]?.itemView

    fun getSeatUser(index: Int): VoiceRoomUser? = seats.firstOrNull { it.index == index }?.user

    /**
     * Returns the backing list itself, so callers see later binds and updates.
     */
    fun getSeats(): List<VoiceRoomSeat> = seats

    fun updateSeat(context: Context, seat: VoiceRoomSeat) {
        val position = seats.indexOfFirst { it.index == seat.index }
        // A seat whose index is not already listed is ignored, not appended.
        if (position < 0) return
        seats[position] = seat
        holders[seat.index]?.let { VoiceRoomSeatRenderer.bindSeat(context, it, seat, position, isPK = true) }
    }
}
