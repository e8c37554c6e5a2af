package cn.lannenia.peanut.module.qchat.adapter

import app.analytics.EventTracker
import android.widget.ImageView
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoaderHolder
import app.util.JsonBuilder

/**
 * Binds recommended QChatStarInfoBean cards and records a view event each time a card is bound.
 */
class RecommendQChatAdapter(list: List<QChatStarInfoBean?>) : BaseQuickAdapter<QChatStarInfoBean, BaseViewHolder>(R.layout.item_home_qchat_rec, list) {
    private val backgroundResIds: List<Int> = arrayListOf(R.drawable.star_bg1, R.drawable.star_bg2, R.drawable.star_bg3)

    override fun convert(helper: BaseViewHolder, item: QChatStarInfoBean) {
        val size = backgroundResIds.size
        // Backgrounds cycle by position: position 4 gives 4 % 3 = 1, so the card gets star_bg2.
        helper.itemView.setBackgroundResource(backgroundResIds[helper.adapterPosition % size])
        helper.getView<ImageView>(R.id.cover_iv)?.let {
            ImageLoaderHolder.getInstance().load(mContext, it, item.cover)
        }
        helper.getView<TextView>(R.id.qchat_name_tv)?.text = item.name
        helper.getView<TextView>(R.id.desc_tv)?.text = item.introduction
        // The event carries server_id as star_id and fires on every bind, so a card that scrolls
        // out and back is logged again.
        val json = JsonBuilder.create().put("star_id", item.server_id).getJson()
        EventTracker.logView(mContext, -212L, 26, json.toString())
    }
}
