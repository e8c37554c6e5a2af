/*
 * Fills a list of voice room seats with each seat's avatar, number and nickname, and dims the row
 * of the current user's own seat. The selection mark is toggled through a payload update instead
 * of a full rebind.
 */
package cn.lannenia.peanut.module.lantaren.mode.blind.adapter

import android.text.TextUtils
import android.widget.TextView
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.emptySeatPlaceholder
import ui2.getString2

/**
 * 选择心动对象适配器
 */
class ChooseHeartTaAdapter(lantaRenSeatList: ArrayList<VoiceRoomSeat>) :
    BaseQuickAdapter<VoiceRoomSeat, DefaultViewHolder>(R.layout.item_choose_heart_seat, lantaRenSeatList) {
    override fun convert(helper: DefaultViewHolder, voice: VoiceRoomSeat?) {
        if (voice == null) {
            return
        }
        val ivPortrait = helper.getView<RoundedImageView>(R.id.heart_avatar_iv)
        ImageLoaderHolder.getInstance().loadWithOptions(
            ivPortrait.context, ivPortrait, voice.user?.avatar, emptySeatPlaceholder()
        )
        val tvSeatNumber = helper.getView<TextView>(R.id.heart_num_txt)
        // Selected when the user's sex is 1, or when the seat has no user or sex and its index is
        // above 4. For example, an empty seat 5 is selected and an empty seat 3 is not.
        tvSeatNumber.isSelected = (voice.user?.sex == 1 || (voice.user?.sex == null && voice.index > 4))
        tvSeatNumber.text = voice.index.toString()
        // Falls back to the txt_seat string when the nick is null or empty.
        helper.setText(R.id.heart_nike_name_txt, if (TextUtils.isEmpty(voice.user?.nick)) getString2(
            R.string.txt_seat) else voice.user?.nick)
        // An empty seat yields uid 0, so it matches here only if getUid2 also returns 0.
        if (UserSession.getUid2() == (voice.user?.uid ?: 0L)) {
            //自己的座位半透明显示
            setViewAlpha(R.id.heart_avatar_iv, helper)
            setViewAlpha(R.id.heart_num_txt, helper)
            setViewAlpha(R.id.heart_nike_name_txt, helper)
        } else {
            // Full alpha is set explicitly because recycled rows may still carry 0.3 from another
            // seat.
            helper.setAlpha(R.id.heart_avatar_iv, 1f)
            helper.setAlpha(R.id.heart_num_txt, 1f)
            helper.setAlpha(R.id.heart_nike_name_txt, 1f)
        }
    }
    override fun convertPayloads(helper: DefaultViewHolder, item: VoiceRoomSeat?, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            // Only this payload string changes the mark; the check icon shows only when select is
            // true, and a null item hides it.
            if (it == "PAYLOAD_CHOOSE_HEART_SEAT") {
                helper.setVisible(R.id.heart_choose_iv, item?.select == true)
            }
        }
    }
    /**
     *设置View的透明度
     */
    private fun setViewAlpha(id: Int, helper: DefaultViewHolder) {
        helper.setAlpha(id, 0.3f)
    }
}
