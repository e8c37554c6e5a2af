package makefriendcard

import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * A user's make-friends card (view type 0): avatar, name, card text, voice intro and a button
 * that enters the user's room when there is one, or opens a chat otherwise.
 */
class MakeFriendCardProvider : BaseItemProvider<FeedsBean, DefaultViewHolder>() {

    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.item_make_friend_card

    override fun convert(helper: DefaultViewHolder, data: FeedsBean, position: Int) {
        val card = data.card ?: return
        ImageLoaderHolder.getInstance().load(mContext, helper.getView<NetImageView>(R.id.comm_avatar_img), card.avatar)
        helper.setText(R.id.home_card_name_txt, card.nick_name ?: "")
        helper.setText(R.id.home_card_content_txt, card.card_content ?: card.basic_info ?: "")
        val hasRoom = !card.voice_room_id.isNullOrEmpty() && card.voice_room_id != "0"
        helper.setText(R.id.home_card_operate, if (hasRoom) R.string.enter_room else R.string.txt_chat)
        bindVoice(helper, card)
        helper.addOnClickListener(R.id.comm_avatar_img)
        helper.addOnClickListener(R.id.home_card_operate)
        helper.addOnClickListener(R.id.comm_voice_cl)
        helper.addOnClickListener(R.id.home_card_parent_el)
    }

    override fun convertPayloads(helper: DefaultViewHolder, data: FeedsBean, position: Int, payloads: MutableList<Any>) {
        val card = data.card ?: return
        bindVoice(helper, card)
    }

    /**
     * While playing, the remaining seconds are shown; otherwise the full length. No voice hides the
     * block.
     */
    private fun bindVoice(helper: DefaultViewHolder, card: CardBean) {
        val duration = card.voice_duration
        val hasVoice = !card.voice_url.isNullOrEmpty() && !duration.isNullOrEmpty() && duration != "0"
        helper.setGone(R.id.comm_voice_cl, hasVoice)
        if (!hasVoice) return
        val seconds = if (card.isPlaying && card.currentDuration > 0) card.currentDuration.toString() else duration
        helper.setText(R.id.home_card_voice_duration_txt, "$seconds\"")
    }
}
