/*
 * Binds VoiceRoomPkInfoBean rows in the PK room list: the cover image, the name, an ID text built
 * from flag and a compacted heat figure. A null bean is skipped and its row is left as it was.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.VoiceRoomPkInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.formatCompactNumber
import app.image.ImageLoaderHolder

class PKVoiceRoomListAdapter(list: List<VoiceRoomPkInfoBean>?) : BaseQuickAdapter<VoiceRoomPkInfoBean, DefaultViewHolder>(R.layout.item_pk_voice_room, list) {

    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomPkInfoBean?) {
        if (bean != null) {
            val avatarView = helper.getView<RoundedImageView>(R.id.room_avatar_iv)
            ImageLoaderHolder.getInstance().load(mContext, avatarView, bean.cover)
            helper.setText(R.id.room_name_tv, bean.name)
            helper.setText(R.id.room_id_tv, mContext.getString(R.string.id_text, bean.flag))
            // heat is turned into a Long before formatCompactNumber, which drops any fraction.
            helper.setText(R.id.room_heat_tv, bean.heat.toLong().formatCompactNumber())
            // Registers the invite button for item-child clicks, so its taps reach the adapter's
            // OnItemChildClickListener rather than arriving as row clicks.
            helper.addOnClickListener(R.id.invite_tv)
        }
    }
}
