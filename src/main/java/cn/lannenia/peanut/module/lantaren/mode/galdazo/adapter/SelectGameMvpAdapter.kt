/*
 * Binds staff entries to a selectable avatar list. Each row loads the avatar, shows the microphone
 * order as a position label, and highlights itself when the entry's select flag is set. A blank
 * avatar leaves the row empty.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.VoiceRoomStaffInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectGameMvpAdapter(list: List<VoiceRoomStaffInfo>?)
    : BaseQuickAdapter<VoiceRoomStaffInfo, BaseViewHolder>(R.layout.layout_select_game_mvp_item, list) {

    override fun convert(helper: BaseViewHolder, info: VoiceRoomStaffInfo?) {
        info?.run {
            val avatarIV = helper.getView<RoundedImageView>(R.id.avatar_img_iv)
            val selectAvatarIV = helper.getView<ImageView>(R.id.avatar_bg_iv)
            val locationTv = helper.getView<TextView>(R.id.order_tv)
            // An empty avatar string counts as an empty seat, so both the image and the label are
            // cleared and a recycled row shows nothing from its previous item.
            if (info.avatar.isNotEmpty()) {
                ImageLoaderHolder.getInstance().load(mContext, avatarIV, info.avatar)
                // The order number is turned into text and filled into the location_text format
                // string, so order 3 appears inside that template as 3.
                locationTv.text = mContext.getString(R.string.location_text, info.microphoneOrder.toString())
            } else {
                avatarIV.setImageDrawable(null)
                locationTv.text = ""
            }

            // Inside run this reads the entry's own flag. Selected rows show the oval ring and the
            // highlight text colour. Other rows hide the ring with INVISIBLE, which keeps its
            // space in the layout.
            if (isSelect) {
                selectAvatarIV.visibility = View.VISIBLE
                selectAvatarIV.setBackgroundResource(R.drawable.shape_bd702e_oval)
                locationTv.setTextColor(mContext.resources.getColor(R.color.color_BD702E))
            } else {
                selectAvatarIV.visibility = View.INVISIBLE
                locationTv.setTextColor(mContext.resources.getColor(R.color.color_685A51))
            }
        }
    }
}
