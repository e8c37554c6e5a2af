package cn.lannenia.peanut.module.home.funny.compoment.adapter

import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import java.util.ArrayList

/**
 * Description:  首页推荐用户卡片（两列网格）：头像、昵称、介绍、语音条，在房间内的用户显示跟随入口
 */
class FunnyFeedAdapter(dataList: ArrayList<CardBean>?) :
    BaseQuickAdapter<CardBean, DefaultViewHolder>(
        R.layout.item_funny_feed,
        dataList
    ) {

    override fun convert(helper: DefaultViewHolder, item: CardBean?) {
        item ?: return
        ImageLoaderHolder.getInstance().load(mContext, helper.getView<NetImageView>(R.id.funnyAvatarIv), item.avatar)
        val nameTv = helper.getView<TextView>(R.id.funnyNameTv)
        nameTv.text = item.nick_name ?: ""
        // sex 1 shows the girl icon; any other value shows the boy icon.
        nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.sex == 1) R.drawable.icon_sex_girl else R.drawable.icon_sex_boy, 0)
        helper.setText(R.id.funnyContentTv, item.card_content ?: item.basic_info ?: "")
        // The follow-into-room entry is shown only for users who are in a voice room now.
        helper.setGone(R.id.funnyPlayMeIv, !item.voice_room_id.isNullOrEmpty() && item.voice_room_id != "0")
        updateVoice(helper, item)
        // These child ids are sent to the adapter's item-child click listener.
        helper.addOnClickListener(
            R.id.funnyRootCl,
            R.id.funnyVoiceLl,
            R.id.funnyPlayMeIv
        )
    }

    /**
     * The "notify_funny_voice" payload redraws only the voice bar; other payloads are ignored.
     */
    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: CardBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            if (it == "notify_funny_voice") {
                updateVoice(helper, item)
            }
        }
    }

    /**
     * No voice hides the bar. While playing, the remaining seconds (currentDuration) are shown;
     * otherwise the full length.
     */
    fun updateVoice(helper: DefaultViewHolder, item: CardBean?) {
        item ?: return
        val duration = item.voice_duration
        val hasVoice = !item.voice_url.isNullOrEmpty() && !duration.isNullOrEmpty() && duration != "0"
        helper.setGone(R.id.funnyVoiceLl, hasVoice)
        if (!hasVoice) return
        val seconds = if (item.isPlaying && item.currentDuration > 0) item.currentDuration.toString() else duration
        helper.setText(R.id.funnyVoiceTimeTv, "${seconds}″")
        helper.setImageResource(R.id.funnyVoiceIv, if (item.isPlaying) R.drawable.img_audio_pause_boy else R.drawable.img_audio_play_boy)
    }
}
