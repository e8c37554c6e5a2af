/*
 * Binds each VoiceRoomPkInfoBean to an opponent-invite row showing the cover image, the name, the
 * id and the heat. The invite button is registered as a child click, so the adapter's
 * item-child-click listener handles the invitation.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.adapter

import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.VoiceRoomPkInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.formatCompactNumber

/**
 * 选择邀请对手
 */
class ThreeDPkListAdapter(list: MutableList<VoiceRoomPkInfoBean>?) :
    BaseQuickAdapter<VoiceRoomPkInfoBean, DefaultViewHolder>(R.layout.room_pk_3d_dialog_list_item, list) {
    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomPkInfoBean?) {
        // A null bean returns early, so a recycled row keeps whatever it showed before.
        bean ?: return
        val roomAvatarIv = helper.getView<RoundedImageView>(R.id.roomAvatarIv)
        ImageLoaderHolder.getInstance().load(mContext, roomAvatarIv, bean.cover)
        helper.setText(R.id.roomNameTv, bean.name)
        helper.setText(R.id.roomIdTv, mContext.getString(R.string.id_text, bean.flag))
        // Heat is turned into a Long before it is formatted as a compact number.
        helper.setText(R.id.roomHeatTv, bean.heat.toLong().formatCompactNumber())
        helper.addOnClickListener(R.id.inviteTv)
    }
}
