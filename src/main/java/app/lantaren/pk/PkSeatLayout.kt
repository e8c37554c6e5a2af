/*
 * Lays out seat views for a PK screen in three containers: a host slot, a top row and a bottom
 * row. bindSeats must run first. It copies the seat list into seats and inflates one view holder
 * per seat index into viewHolders. Those holders are kept and reused on later calls. The other
 * methods pair a holder with its seat and pass both to VoiceRoomSeatRenderer to redraw one part:
 * countdown, nickname, singer, heartbeat, PK result or mic halo. Some look holders up by key (seat
 * index) and others by their order in viewHolders.
 */
package app.lantaren.pk

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import app.seat.VoiceRoomSeatRenderer
import app.alreno.bindSeatClickListeners
import app.lantaren.mike.SeatClickListener
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import com.chad.library.adapter.base.BaseViewHolder
import ui2.dpToPx

class PkSeatLayout {
    /**
     * Maps each seat index to its holder. It is never cleared, so a holder inflated for an index
     * is reused on every later bindSeats call.
     */
    private val viewHolders = SparseArray<BaseViewHolder>()
    /**
     * Copy of the last list given to bindSeats. The other methods index it by list position and
     * treat a null entry as an empty seat built with VoiceRoomSeat(position).
     */
    val seats = mutableListOf<VoiceRoomSeat?>()

    fun bindSeats(
        context: Context,
        realSeats: List<VoiceRoomSeat?>?,
        seatsBoard: ViewGroup,
        listener: SeatClickListener?,
        pkModel: Boolean
    ) {
        // All three containers must exist in seatsBoard, or a NullPointerException is thrown
        // before any state changes.
        val mcSeat = seatsBoard.findViewById<ViewGroup>(R.id.pk_mc_view) ?: throw NullPointerException("检查布局ID是否一致")
        val topSeat = seatsBoard.findViewById<ViewGroup>(R.id.pk_top_seat_ll) ?: throw NullPointerException("检查布局ID是否一致")
        val bottomSeat = seatsBoard.findViewById<ViewGroup>(R.id.pk_bottom_seat_ll) ?: throw NullPointerException("检查布局ID是否一致")
        // Old children are detached first so reused holder views can be added again, because a
        // view that still has a parent cannot be added to another ViewGroup.
        listOf(mcSeat, topSeat, bottomSeat).forEach { it.removeAllViews() }
        seats.clear()
        if (!realSeats.isNullOrEmpty()) seats.addAll(realSeats)
        for ((pos, seat) in seats.withIndex()) {
            (seat ?: VoiceRoomSeat(pos)).let {
                // Holders are keyed by seat index and inflated only once per index; a null seat
                // falls back to its list position as its index.
                if (viewHolders.indexOfKey(it.index) < 0) {
                    val layoutId = if (it.index==0) R.layout.item_voice_room_pk_seat_mc else R.layout.item_voice_room_pk_seat
                    val holder = BaseViewHolder(
                        LayoutInflater.from(context).inflate(layoutId, null)
                    )
                    viewHolders.append(it.index, holder)
                }
            }
        }
        val size=seats.size
        if(size==0)return
        for (i in 0 until size){
            val index = seats[i]?.index ?: i
            val seat = seats[i] ?: VoiceRoomSeat(i)
            if(viewHolders.indexOfKey(index)<0)continue
            val holder=viewHolders[index]
            val itemView=holder.itemView
            // Full width with weight 1 makes the seats in one row share its width equally.
            itemView.layoutParams=LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,1f
            )
            // Seat 0 goes to the host slot, the first half of the rest to the top row, the others to the bottom row
            when{
                index==0->{
                    mcSeat.addView(itemView)
                }
                // For 9 seats, (9-1)/2 is 4, so indices 1 to 4 go to the top row and 5 to 8 to the
                // bottom row.
                index<=(size-1)/2->{
                    topSeat.addView(itemView)
                    // A spacer after seat 2 splits the top row, so with 9 seats it reads 1, 2,
                    // gap, 3, 4. The gap is 18 dp wide in PK mode and 4 dp otherwise.
                    if(index==2){
                        val space=Space(context)
                        space.minimumWidth=if(pkModel){18.dpToPx()}else{4.dpToPx()}
                        topSeat.addView(space)
                    }
                }
                else->{
                    bottomSeat.addView(itemView)
                    // The bottom row is split the same way after seat 6, giving 5, 6, gap, 7, 8.
                    if(index==6){
                        val space=Space(context)
                        space.minimumWidth=if(pkModel){18.dpToPx()}else{4.dpToPx()}
                        bottomSeat.addView(space)
                    }
                }
            }
            // Placement used the seat's own index, but the renderer and the click listener receive
            // the list position i.
            VoiceRoomSeatRenderer.bindSeat(
                context, holder, seat, i,
                showPKLabel = pkModel
            )
            bindSeatClickListeners(itemView, listener, i, seats)
        }
    }

    fun refreshAll() {
        var i = 0
        val size = viewHolders.size()
        // Pairs the i-th holder in ascending key order with seats[i], and passes null when the
        // list is shorter.
        while (i < size) {
            VoiceRoomSeatRenderer.updateCountDown(if (seats.size > i) seats[i] else null, viewHolders.valueAt(i))
            i++
        }
    }

    fun bindSeatAt(context: Context, position: Int) {
        if (position < 0) return
        // The holder is looked up by the key equal to position.
        if (seats.size > position)
            VoiceRoomSeatRenderer.bindNickView(
                context,
                viewHolders[position],
                seats[position] ?: VoiceRoomSeat(position),
                position
            )
    }

    fun updateSeat(context: Context,seat: VoiceRoomSeat) {
        val size = seats.size
        val index = seat.index
        // A seat is stored and redrawn only if its index already falls inside the list. Higher
        // indices are ignored.
        if (size > index) {
            seats[index] = seat
            VoiceRoomSeatRenderer.bindSeat(
                context,
                viewHolders[seat.index],
                seat, seat.index
            )
        }
    }

    fun resetAll() {
        for(i in 0 until viewHolders.size()){
            // The renderer gets the key, which is the seat index, not the ordinal i.
            val mcIndex=viewHolders.keyAt(i)
            VoiceRoomSeatRenderer.updateHeartBeat(mcIndex,viewHolders.valueAt(i))
        }
    }

    fun refreshSeatAt(position: Int){
        if (seats.size > position)
            VoiceRoomSeatRenderer.updateSinger(viewHolders[position], seats[position] ?: VoiceRoomSeat(position))
    }

    fun applyStatusAll(context: Context, label: String?, pkResults: Boolean) {
        var i = 0
        val size = viewHolders.size()
        while (i < size) {
            VoiceRoomSeatRenderer.updatePkResult(context,
                if (seats.size > i) seats[i] else null,
                viewHolders.valueAt(i), label, pkResults)
            i++
        }
    }

    fun resetSeatAt(context: Context, position: Int) {
        if (position < 0) return
        if (seats.size > position)
            VoiceRoomSeatRenderer.updateMicHalo(context,viewHolders[position], seats[position] ?: VoiceRoomSeat(position))
    }

    fun getItemViewAt(position: Int): View? {
        if (position < 0) return null
        // Here position is an ordinal into viewHolders in ascending key order, not a key.
        return if (viewHolders.size() > position) viewHolders.valueAt(position).itemView else null
    }

    fun getUserAt(position: Int): VoiceRoomUser? {
        if (position < 0) return null
        return if (seats.size > position) seats[position]?.user else null
    }
}
