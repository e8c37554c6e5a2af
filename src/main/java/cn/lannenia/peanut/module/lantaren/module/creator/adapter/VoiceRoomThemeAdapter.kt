/*
 * Binds each VoiceRoomType to a theme cell. Its bg_img is loaded into the preview image through
 * the shared ImageLoaderHolder, and two overlay views show only for the selected item.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

/** 麦位皮肤 */
class VoiceRoomThemeAdapter(lantaRenTypeList: List<VoiceRoomType>)
    : BaseQuickAdapter<VoiceRoomType, DefaultViewHolder>(R.layout.item_room_theme, lantaRenTypeList) {

    override fun convert(helper: DefaultViewHolder, item: VoiceRoomType) {
        val roomThemeImg = helper.getView<ImageView>(R.id.room_theme_img)
        ImageLoaderHolder.getInstance().load(roomThemeImg.context, roomThemeImg, item.bg_img)
        // The select mark and its backing image follow the same flag and are set on every bind, so
        // a reused cell never keeps an old highlight.
        helper.setVisible(R.id.room_theme_select_img, item.isSelected())
        helper.setVisible(R.id.room_theme_bg_img, item.isSelected())
    }
}
