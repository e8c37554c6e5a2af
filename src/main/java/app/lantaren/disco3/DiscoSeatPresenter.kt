/*
 * Builds one seat view per list entry each time bindSeats runs. All views go into a single row
 * layout that is inflated lazily and kept. That layout is added to parent only when it has no
 * parent yet, so repeated calls refill the same view tree instead of stacking new ones. Click and
 * long click pass the seat and its list index to the SeatClickListener. The long click is always
 * reported as consumed.
 */
package app.lantaren.disco3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoaderHolder
import app.lantaren.mike.SeatClickListener
import app.ui.binding.DiscoSeatModeBinding
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import ui2.defaultAvatarOptions

/**
 * Seat row of a disco (电音) room: one seat view per seat (avatar and nickname, or the empty seat),
 * in seat order, added to parent. compact leaves the nicknames out, as in a preview.
 */
class DiscoSeatPresenter(
    private val activity: VoiceRoomActivity,
    private val parent: ViewGroup,
    val voiceRoom: VRBaseInfo?,
    private val compact: Boolean
) {

    /**
     * Inflated on first access from bindSeats and then kept, so every call works on the same row
     * and root.
     */
    private val binding by lazy { DiscoSeatModeBinding.inflate(activity.layoutInflater) }

    fun bindSeats(list: List<VoiceRoomSeat?>?, seatAction: SeatClickListener): View {
        val row = binding.discoSeatLl
        // The old seat views are removed first. A shorter list then leaves no stale seats: going
        // from 8 entries to 5 leaves exactly 5 views. A null or empty list leaves the row empty.
        row.removeAllViews()
        list?.forEachIndexed { position, item ->
            // A null entry keeps its place as an empty seat with that index.
            val seat = item ?: VoiceRoomSeat(position)
            val itemView = activity.layoutInflater.inflate(R.layout.item_voice_room_disco_seat, row, false)
            bindSeat(itemView, seat)
            itemView.setOnClickListener { seatAction.onSeatClick(seat, position) }
            itemView.setOnLongClickListener {
                seatAction.onSeatLongClick(seat, position)
                true
            }
            row.addView(itemView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        if (binding.root.parent == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Once the root is attached
            // it has a parent, so later calls skip this step.
            parent.addView(binding.root, ViewGroup.LayoutParams(-1, -2))
        }
        return binding.root
    }

    private fun bindSeat(itemView: View, seat: VoiceRoomSeat) {
        val avatar = itemView.findViewById<ImageView>(R.id.iv_avatar)
        val nick = itemView.findViewById<TextView>(R.id.tv_nick)
        val user = seat.user
        if (user == null) {
            avatar.setImageResource(R.drawable.img_seat_empty_black)
            nick.text = ""
        } else {
            ImageLoaderHolder.getInstance().loadWithOptions(activity, avatar, user.avatar, defaultAvatarOptions())
            nick.text = user.nick ?: ""
        }
        // Applied to empty and occupied seats alike, so in compact mode no seat shows a nickname.
        nick.visibility = if (compact) View.GONE else View.VISIBLE
    }
}
