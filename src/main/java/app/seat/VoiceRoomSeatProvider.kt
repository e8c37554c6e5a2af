/*
 * Binds one voice-room seat per list row by handing the full bind to VoiceRoomSeatRenderer and
 * registering the tappable child views. Partial updates arrive as string payloads through
 * convertPayloads, and each payload redraws only one part of the row. "ALL_INFO" reruns the full
 * convert. Subclasses can override the view type layout and the two show flags.
 */
package app.seat

import android.annotation.SuppressLint
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 普通座位
 */
open class VoiceRoomSeatProvider: BaseItemProvider<VoiceRoomSeat, DefaultViewHolder>() {
    /**
     * View type 0 is how the multi-provider adapter tells this seat kind apart from the other
     * providers.
     */
    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.item_voice_room_seat

    open fun showSeatNumber(): Boolean = true

    open fun showHeartRate(): Boolean = true

    /**
     * Full rebind with the renderer's default options (not game, not PK, avatar dress allowed).
     * The four ids registered afterwards send taps on the avatar, the seat state and the
     * heart-rate views to the adapter's child-click listener.
     */
    override fun convert(viewHolder: DefaultViewHolder, seat: VoiceRoomSeat, position: Int) {
        VoiceRoomSeatRenderer.bindSeat(mContext, viewHolder, seat, position)
        // 添加点击事件
        viewHolder.addOnClickListener(
            R.id.iv_avatar, R.id.iv_seat_state,
            R.id.heart_view, R.id.tv_heart_beat_value
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convertPayloads(helper: DefaultViewHolder, item: VoiceRoomSeat, position: Int, payloads: List<Any>) {
        // Payloads are applied in list order after the base call, and a payload that matches no
        // branch is ignored. Example: ["REFRESH_VOLUME"] only resyncs the mic halo and leaves the
        // avatar and nick untouched.
        super.convertPayloads(helper, item, position, payloads)
        for (payload in payloads) {
            when (payload) {
                "REFRESH_HEART_RATE" -> VoiceRoomSeatRenderer.updateHeartBeat(position, helper)
                "REFRESH_HEART_RATE_NINE" -> VoiceRoomSeatRenderer.updateHeartBeatIcon(position, helper)
                "REFRESH_COUNTDOWN" -> VoiceRoomSeatRenderer.updateCountDown(item, helper)
                "REFRESH_VOLUME" -> refreshVolume(helper, item)
                "ALL_INFO" -> convert(helper, item, position)
                "GIFT_TITLE" -> VoiceRoomSeatRenderer.bindNickView(mContext, helper, item, position)
                "SINGER" -> VoiceRoomSeatRenderer.updateSinger(helper, item)
            }
        }
    }

    /**
     * 刷新音量大小
     */
    fun refreshVolume(holder: DefaultViewHolder?, seat: VoiceRoomSeat?) {
        // If either argument is null, the call ends without touching any view.
        if (holder == null || seat == null) return
        VoiceRoomSeatRenderer.updateMicHalo(mContext, holder, seat)
    }
}
