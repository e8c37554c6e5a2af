/*
 * Binds a share list whose rows are FriendBean or ContactMessageWrapper items, each showing a
 * nickname, an avatar and a share button styled by the item's isSelect flag. convert does the full
 * bind and registers four child-click targets. convertPayloads handles the "NOTIFY_CHILDREN"
 * payload by restyling only the share button, so a selection change is shown without reloading the
 * avatar. Any other item type gets an empty name and an empty avatar URL.
 */
package cn.lannenia.peanut.module.qchat.adapter

import androidx.core.content.ContextCompat
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.peanut.bean.func.FriendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class ShareRoomUserListAdapter(list: List<Any>? = null) :
    BaseQuickAdapter<Any, DefaultViewHolder>(R.layout.layout_share_room_user_item, list) {
    override fun convert(helper: DefaultViewHolder, item: Any?) {
        // The when yields the name for each type and styles the share button along the way; a null
        // FriendBean nick_name becomes an empty string.
        val nickName = when (item) {
            is FriendBean -> {
                renderShareButton(item.isSelect, helper.getView(R.id.share_tv))
                item.nick_name ?: ""
            }
            is ContactMessageWrapper -> {
                renderShareButton(item.isSelect, helper.getView(R.id.share_tv))
                item.nickName
            }
            else -> ""
        }.apply {
            helper.setText(R.id.nick_name_tv, this)
        }
        val avatarUrl = when (item) {
            is FriendBean -> item.avatar ?: ""
            is ContactMessageWrapper -> item.avatar
            else -> ""
        }.apply {
            ImageLoaderHolder.getInstance()
                .load(mContext, helper.getView<RoundedImageView>(R.id.avatar_iv), this)
        }
        // The listener has to tell the four targets apart by view id, since all of them report
        // through the same child-click callback.
        helper.addOnClickListener(
            R.id.root_cl,
            R.id.avatar_iv,
            R.id.share_tv,
            R.id.grouping_iv
        )
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: Any?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            // Any other payload is skipped, so a notify with a different string leaves the row
            // unchanged.
            if (payload is String && payload == "NOTIFY_CHILDREN") {
                when (item) {
                    is FriendBean -> renderShareButton(item.isSelect, helper.getView(R.id.share_tv))
                    is ContactMessageWrapper -> renderShareButton(item.isSelect, helper.getView(R.id.share_tv))
                    else -> {}
                }
            }
        }
    }

    /**
     * Selected rows show the already-shared text on a muted background with grey text; unselected
     * rows show the share text on the gradient background in white.
     */
    fun renderShareButton(isSelect: Boolean, textView: TextView) {
        if (isSelect) {
            textView.text = mContext.getString(R.string.txt_have_share)
            textView.setBackgroundResource(R.drawable.shape_403f48_r25)
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_9d9d9d))
        } else {
            textView.text = mContext.getString(R.string.txt_share)
            textView.setBackgroundResource(R.drawable.shape_gradient_button_r25)
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
    }
}
