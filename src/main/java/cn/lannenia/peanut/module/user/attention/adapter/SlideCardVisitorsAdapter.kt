/*
 * Binds SlideCardVisitorsBean rows for the visitor list. A non-zero voice_room_id is treated as
 * live, which drives the avatar border, the dress argument and the live marker. A null
 * voice_room_id or create_time is read as 0.
 */
package cn.lannenia.peanut.module.user.attention.adapter

import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.timeutil.DateTimeUtils

class SlideCardVisitorsAdapter : BaseQuickAdapter<SlideCardVisitorsBean, DefaultViewHolder>(R.layout.item_visitors) {

    override fun convert(helper: DefaultViewHolder, item: SlideCardVisitorsBean) {
        helper.getView<AvatarView>(R.id.iv_avatar).apply {
            // The same live test is repeated three times in this method, and a null or 0
            // voice_room_id counts as not live each time.
            loadAvatarWithFallback(item.avatar, if ((item.voice_room_id ?: 0L) != 0L) "" else item.avatar_dress)
            setBorder(ContextCompat.getColor(mContext, if ((item.voice_room_id ?: 0L) != 0L) R.color.color_ed745b else R.color.trans), 1f)
        }

        helper.setText(R.id.tv_name, item.nick_name)
            .setText(
                R.id.tv_desc,
                DateTimeUtils.formatDateWithPattern(
                    item.create_time ?: 0L,
                    "yyyy-MM-dd HH:mm"
                )
            )
            .setGone(R.id.room_live_group, (item.voice_room_id ?: 0L) != 0L)
            .addOnClickListener(R.id.tv_button, R.id.iv_avatar)
    }
}
