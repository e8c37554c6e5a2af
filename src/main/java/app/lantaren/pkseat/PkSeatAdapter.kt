/*
 * Lays out and renders the PK room's seats. bindSeats copies the seat list and creates one view
 * holder per seat index, caching it across calls. It places the holders into a host container and
 * top and bottom rows. The refresh methods then re-render single seats or every holder through
 * VoiceRoomSeatRenderer. Single-seat methods find the seat by list position and the holder by
 * seat-index key, while the all-seat loops walk the cache by position.
 */
package app.lantaren.pkseat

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

internal class PkSeatAdapter {
    /**
     * Keyed by seat index and never cleared, so a holder inflated once is reused by later
     * bindSeats calls.
     */
    private val seatViewHolders = SparseArray<BaseViewHolder>()
    val seats = arrayListOf<VoiceRoomSeat?>()

    fun getUser(index: Int): VoiceRoomUser? {
        if (index < 0) return null
        if (seats.size > index) return seats[index]?.user
        return null
    }

    /**
     * valueAt takes a position in the key-sorted cache, not a seat-index key.
     */
    fun getItemView(index: Int): View? {
        return if (index < 0) null else {
            if (seatViewHolders.size() > index) {
                seatViewHolders.valueAt(index).itemView
            } else null
        }
    }

    fun bindSeats(
        context: Context, list: List<VoiceRoomSeat?>?, seatParent: ViewGroup,
        seatAction: SeatClickListener?, isHost: Boolean
    ) {
        val mcView = seatParent.findViewById<ViewGroup>(R.id.pk_mc_view)
        val topLayout = seatParent.findViewById<ViewGroup>(R.id.pk_top_seat_ll)
        val bottomLayout = seatParent.findViewById<ViewGroup>(R.id.pk_bottom_seat_ll)
        // A layout missing any of these three IDs fails here with NullPointerException.
        if (mcView == null || topLayout == null || bottomLayout == null) {
            throw NullPointerException("检查布局ID是否一致")
        }
        // Every child is detached first so the cached item views can be added again below; a view
        // that still has a parent cannot be added to another one.
        mcView.removeAllViews()
        topLayout.removeAllViews()
        bottomLayout.removeAllViews()
        seats.clear()
        if (!list.isNullOrEmpty()) seats.addAll(list)
        for (item in seats) {
            // A null entry counts as seat 0, so it shares the host seat's holder.
            val seat = item ?: VoiceRoomSeat(0)
            if (seatViewHolders.indexOfKey(seat.index) < 0) {
                val layoutId = if (seat.index == 0) {
                    R.layout.item_voice_room_pk_seat_mc
                } else R.layout.item_voice_room_pk_seat
                // The view is inflated without a parent, so its layout params are set explicitly
                // before addView.
                val inflateView = LayoutInflater.from(context).inflate(layoutId, null)
                seatViewHolders.append(seat.index, BaseViewHolder(inflateView))
            }
        }
        val size = seats.size
        if (size == 0) return
        for (i in 0 until size) {
            val targetSeat = seats[i]
            val index = targetSeat?.index ?: 0
            val seat = targetSeat ?: VoiceRoomSeat(0)
            if (seatViewHolders.indexOfKey(index) < 0) continue
            val holder = seatViewHolders.get(index)
            val itemView = holder.itemView
            itemView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            // 0号为主持麦位，其余麦位前一半放上排、后一半放下排
            when {
                index == 0 -> mcView.addView(itemView)
                // With 9 seats, (9 - 1) / 2 = 4, so seats 1 to 4 go on top and 5 to 8 go below. A
                // spacer after seat 2 and after seat 6 splits each row into pairs; it is 18dp for
                // the host and 4dp otherwise.
                index <= (size - 1) / 2 -> {
                    topLayout.addView(itemView)
                    if (index == 2) {
                        val spaceView = Space(context)
                        spaceView.minimumWidth = if (isHost) dpToPx(18) else dpToPx(4)
                        topLayout.addView(spaceView)
                    }
                }
                else -> {
                    bottomLayout.addView(itemView)
                    if (index == 6) {
                        val spaceView = Space(context)
                        spaceView.minimumWidth = if (isHost) dpToPx(18) else dpToPx(4)
                        bottomLayout.addView(spaceView)
                    }
                }
            }

            VoiceRoomSeatRenderer.bindSeat(
                context, holder, seat, i
            )
            // Click handlers receive the list position i and a copy of the seats with null entries
            // removed.
            bindSeatClickListeners(itemView, seatAction, i, seats.filterNotNull())
        }
    }

    fun refreshSeats() {
        val size = seatViewHolders.size()
        for (i in 0 until size) {
            // Holder position i is paired with list position i; when the list is shorter, null is
            // passed.
            val data = if (seats.size > i) seats[i] else null
            VoiceRoomSeatRenderer.updateCountDown(data, seatViewHolders.valueAt(i))
        }
    }

    fun refreshGiftTitle(context: Context, index: Int) {
        if (index < 0) return
        if (seats.size > index) {
            // The holder is fetched by seat-index key, while a null seat at that position is
            // rendered as a new VoiceRoomSeat(index).
            VoiceRoomSeatRenderer.bindNickView(
                context, seatViewHolders[index], seats[index] ?: VoiceRoomSeat(index),
                index
            )
        }
    }

    fun updateSeat(
        context: Context, seat: VoiceRoomSeat, svgaUrl: String,
        isPlayAnim: Boolean, leftWin: Boolean, rightWin: Boolean
    ) {
        // seat.index is also used as the list position; an index beyond the list is ignored,
        // including the animation.
        if (seats.size > seat.index) {
            seats[seat.index] = seat
            VoiceRoomSeatRenderer.bindSeat(context, seatViewHolders[seat.index], seat, seat.index)
            // The PK result animation is replayed on every holder, not only on the replaced seat.
            if (isPlayAnim) playSvga(context, svgaUrl, leftWin, rightWin)
        }
    }

    fun resetSeats() {
        val size = seatViewHolders.size()
        for (i in 0 until size) {
            val index = seatViewHolders.keyAt(i)
            VoiceRoomSeatRenderer.updateHeartBeat(index,
                seatViewHolders.valueAt(i))
        }
    }

    fun refreshSinger(index: Int) {
        if (seats.size > index) VoiceRoomSeatRenderer.updateSinger(seatViewHolders[index], seats[index] ?: VoiceRoomSeat(index))
    }

    //STEP 进行PK动画的播放
    fun playSvga(context: Context, svgaUrl: String, leftWin: Boolean, rightWin: Boolean) {
        // Only one side is animated per call. leftWin picks positions 1, 2, 5 and 6, and rightWin
        // picks 3, 4, 7 and 8, which are the pairs on either side of the row spacers. All other
        // holders get an empty url and false. If neither flag is set, nothing is updated.
        val size = seatViewHolders.size()
        for (i in 0 until size) {
            when {
                leftWin -> {
                    val upIndex = i == 1 || i == 2 || i == 5 || i == 6
                    VoiceRoomSeatRenderer.updatePkResult(context, seats.getOrNull(i),
                        seatViewHolders.valueAt(i), if (upIndex) svgaUrl else "", upIndex)
                }
                rightWin -> {
                    val downIndex = i == 3 || i == 4 || i == 7 || i == 8
                    VoiceRoomSeatRenderer.updatePkResult(context, seats.getOrNull(i),
                        seatViewHolders.valueAt(i), if (downIndex) svgaUrl else "", downIndex)
                }
            }
        }
    }

    fun refreshVolume(context: Context, index: Int) {
        if (index < 0) return
        if (seats.size > index) VoiceRoomSeatRenderer.updateMicHalo(context, seatViewHolders[index], seats[index] ?: VoiceRoomSeat(index))
    }
}
