/*
 * Keeps a room's seat list and one reusable view holder per seat index, and places each seat's
 * view into the host, left or right container. bindSeats must run first: it fills seats and
 * creates holders, and the other methods look up holders by seat index or position to re-render
 * through VoiceRoomSeatRenderer. Subclasses supply the layout per index and the editable flag.
 */
package lantaren.seat

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.seat.VoiceRoomSeatRenderer
import app.lantaren.mike.SeatClickListener
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description: 座位的管理类
 * 用来维护房间里麦位的信息的
 *
 */
open class SeatViewManager {
    /**
     * Keyed by seat index; holders are only added, never removed, so views inflated on an earlier
     * bind are reused by later binds.
     */
    private val seatViewHolders = SparseArray<BaseViewHolder>()
    /**
     * Position in this list is expected to match the seat index; updateSeat and refreshSeatUser
     * rely on that.
     */
    val seats = mutableListOf<VoiceRoomSeat?>()

    /**
     * 获取位置上的用户的
     */
    fun getUserAt(index: Int): VoiceRoomUser? {
        if (index < 0) {
            return null
        }
        if (seats.size > index) {
            return seats[index]?.user
        }
        return null
    }

    /**
     * valueAt reads the index-th holder in ascending key order, not the holder whose key equals
     * index.
     */
    fun getItemView(index: Int): View? {
        if (index < 0) {
            return null
        }
        if (seatViewHolders.size() > index) {
            return seatViewHolders.valueAt(index).itemView
        }
        return null
    }

    fun bindSeats(
        context: Context, list: List<VoiceRoomSeat>?,
        seatParent: ViewGroup,
        listener: SeatClickListener?
    ) {
        val mc = seatParent.findViewById<ViewGroup>(cn.ixririo.dbeat.R.id.mc_view)
        val leftSeatLL = seatParent.findViewById<ViewGroup>(cn.ixririo.dbeat.R.id.left_seat_ll)
        val rightSeatLL = seatParent.findViewById<ViewGroup>(cn.ixririo.dbeat.R.id.right_seat_ll)
        if (mc == null || leftSeatLL == null || rightSeatLL == null) {
            // All three containers must exist in seatParent, otherwise binding fails immediately.
            throw NullPointerException("检查布局ID是否一致")
        }
        mc.removeAllViews()
        leftSeatLL.removeAllViews()
        rightSeatLL.removeAllViews()
        seats.clear()
        //1.添加麦位到集合里面去
        if (!list.isNullOrEmpty()) {
            seats.addAll(list)
        }
        //3.填充所有的位置 存储holder 的id 和 对应的index的关系---
        /**
         * seats
         * 5
         * holders
         * 0-->
         * 1-->
         * 2-->
         * 3-->
         * 4-->
         */
        for (it in seats) {
            // A null seat is treated as seat 0, so it shares the host holder.
            var seat = it ?: VoiceRoomSeat(0)
            //检查holders里面有没有对应seat.index的holder 如果没有则添加 如果有则不添加
            if (seatViewHolders.indexOfKey(seat.index) < 0) {
                val itemView =
                    LayoutInflater.from(context).inflate(getSeatLayoutRes(seat.index), null)
                val holder = BaseViewHolder(itemView)
                seatViewHolders.append(seat.index, holder)
            }
        }
        val size = seats.size
        if (size == 0) {
            // With an empty list the containers stay cleared and nothing is bound.
            return
        }
        for (i in 0 until size) {
            val seat = seats[i]?.index ?: 0
            val seatInfo = seats[i] ?: VoiceRoomSeat(0)
            if (seatViewHolders.indexOfKey(seat) < 0) {
                continue
            }
            val holder = seatViewHolders[seat]
            val itemView = holder.itemView
            when {//根据index放置对应的控件
                seat == 0 -> mc.addView(itemView)
                // Index 0 goes to the host container; the rest split by count, e.g. 9 seats give
                // (9-1)/2 = 4, so 1..4 go left and 5..8 right, while 8 seats give 3, so 1..3 left
                // and 4..7 right.
                seat <= (size - 1) / 2 -> leftSeatLL.addView(itemView)
                else -> rightSeatLL.addView(itemView)
            }
            VoiceRoomSeatRenderer.bindSeat(context,holder, seatInfo, i, isEditable())
            // Listeners are attached once per reused view, so the listener passed on the first
            // bind stays in effect; the click reads seats[i] at click time and ignores positions
            // past a shrunk list.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener {
                    if (seats.size > i) {
                        listener?.onSeatClick(seats[i] ?: VoiceRoomSeat(0), i)
                    }
                }
            }
        }
    }

    /**
     * 刷新所有的倒计时
     */
    fun refreshSeats() {
        // Pairs list position with holder position in key order; extra holders get a null seat.
        val count = seatViewHolders.size()
        for (index in 0 until count) {
            val seat = if (seats.size > index) seats[index] else null
            VoiceRoomSeatRenderer.updateCountDown(seat, seatViewHolders.valueAt(index))
        }
    }

    /**
     * 根据这个信息更新某个位置的信息
     */
    fun updateSeat(context: Context, seat: VoiceRoomSeat) {
        val size = seats.size
        // Seats whose index is beyond the list are ignored; the index doubles as list position and
        // holder key.
        if (size > seat.index) {
            seats[seat.index] = seat
            VoiceRoomSeatRenderer.bindSeat(context,
                seatViewHolders[seat.index], seat, seat.index, isEditable()
            )
        }
    }

    /**
     * 重置座位
     */
    fun resetSeats() {
        val count = seatViewHolders.size()
        for (index in 0 until count) {
            // The renderer receives the holder's key, its seat index, rather than its position.
            val key = seatViewHolders.keyAt(index)
            VoiceRoomSeatRenderer.updateHeartBeat(key, seatViewHolders.valueAt(index), true)
        }
    }

    fun refreshSeatUser(index: Int) {
        if (index < 0) {
            return
        }
        if (seats.size > index) {
            // Looks the holder up by key; SparseArray get gives null when no seat with that index
            // was bound.
            val holder = seatViewHolders[index]
            val seat = seats[index] ?: VoiceRoomSeat(index)
            VoiceRoomSeatRenderer.updateSinger(holder, seat)
        }
    }

    fun bindSeatView(context: Context,index: Int) {
        if (index < 0) {
            return
        }
        if (seats.size > index) {
            val holder = seatViewHolders[index]
            val seat = seats[index] ?: VoiceRoomSeat(index)
            VoiceRoomSeatRenderer.updateMicHalo(context, holder, seat)
        }
    }

    open fun getSeatLayoutRes(index: Int): Int {
        // Default 0 is not a real layout; subclasses must return one for every seat index.
        return 0
    }

    open fun isEditable(): Boolean {
        return false
    }
}
