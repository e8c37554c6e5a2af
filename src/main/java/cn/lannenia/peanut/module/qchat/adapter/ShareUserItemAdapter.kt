/*
 * Binds the channel rows nested under a star row in the share list, each showing a ListBean's
 * name, its icon and a share button whose look follows isSelect. share_tv is the only child-click
 * target. ShareUserListAdapter copies its own child-click listener into this adapter, so taps here
 * reach the outer screen's listener. A "NOTIFY_TEXTVIEW_COLOR" payload restyles just the button.
 */
package cn.lannenia.peanut.module.qchat.adapter

import androidx.core.content.ContextCompat
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.qchat.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class ShareUserItemAdapter(data: MutableList<ListBean>)
    :BaseQuickAdapter<ListBean, DefaultViewHolder>(R.layout.layout_share_channel_item, data) {

    override fun convert(helper: DefaultViewHolder, item: ListBean?) {
        helper.run {
            if (item != null) {
                setText(R.id.nick_name_tv, item.name)
                ImageLoaderHolder.getInstance()
                    .load(mContext, helper.getView<RoundedImageView>(R.id.avatar_iv), item.icon)
                styleShareButton(helper, item)
            }
            // The click target is registered even when item is null, so the row still reports
            // taps.
            addOnClickListener(R.id.share_tv)
        }
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: ListBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        item ?: return
        for (it in payloads) {
            // The share button is restyled here the same way convert styles it, for selected and
            // unselected rows alike.
            if (it is String && it == "NOTIFY_TEXTVIEW_COLOR") {
                styleShareButton(helper, item)
            }
        }
    }

    /**
     * Full binds and payload binds both style the button here, so the two paths cannot drift
     * apart.
     */
    private fun styleShareButton(helper: DefaultViewHolder, item: ListBean) {
        helper.getView<TextView>(R.id.share_tv).run {
            if (item.isSelect) {
                text = mContext.getString(R.string.txt_have_share)
                setBackgroundResource(R.drawable.shape_f4f8fb_r12)
                setTextColor(ContextCompat.getColor(mContext, R.color.color_c1c1c1))
            } else {
                text = mContext.getString(R.string.txt_share)
                setBackgroundResource(R.drawable.selector_00c6e7_f2f5fb_r25)
                setTextColor(ContextCompat.getColor(mContext, R.color.color_17d2de))
            }
        }
    }
}
