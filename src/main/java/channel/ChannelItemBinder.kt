package channel

import android.content.Context
import android.view.View
import android.widget.TextView
import app.analytics.EventTracker
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.qchat.ListBean
import com.chad.library.adapter.base.BaseViewHolder

object ChannelItemBinder {
    fun bindChannel(mContext: Context, helper: BaseViewHolder, item: ListBean?) {
        // A null row is left as it was, so a recycled view keeps its old content.
        if (null == item) return
        EventTracker.logView(mContext, -101L, 31)
        val avatarView = helper.getView<RoundedImageView>(R.id.iv_channel_cover)
        ImageLoaderHolder.getInstance().loadWithOptions(
            mContext,
            avatarView,
            item.icon,
            ImageLoader.LoadOptions(R.drawable.icon_channel_avatar, R.drawable.icon_channel_avatar)
        )
        helper.setText(R.id.tv_channel_name, item.name)
        // Counts above 99 show the holder_99 string, so 150 shows that string and 7 shows "7".
        helper.setText(R.id.tv_notice_count, if (item.number > 99) mContext.getString(R.string.holder_99) else item.number.toString())
        helper.setText(R.id.tv_channel_context, item.desc)
        // In this BaseViewHolder, the second argument of setGone means visible, so the description
        // shows only when non-empty.
        helper.setGone(R.id.tv_channel_context, !item.desc.isNullOrEmpty())
        helper.setGone(R.id.tv_notice_count, item.number > 0)
        if (item.number > 0) {
            val atStringUserIdArray = item.atAccIdList
            // The current user's id is turned into a string to match the entries of the id list.
            if (null != atStringUserIdArray && atStringUserIdArray.size > 0) {
                atStringUserIdArray.forEachIndexed { _, uid ->
                    if (uid == UserSession.getUid2().toString()) {
                        helper.setGone(R.id.tv_channel_at_hint, true)
                    }
                }
            } else {
                // Without an id list, the hint follows isMentionedAll, and null counts as false.
                val atAll = item.isMentionedAll == true
                helper.setGone(R.id.tv_channel_at_hint, atAll)
            }
        } else {
            // With no unread count, no mention hint is shown.
            helper.setGone(R.id.tv_channel_at_hint, false)
        }
        (helper.getView<View>(R.id.tv_channel_name) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.lock == true) R.drawable.channel_lock else 0, 0)
    }
}
