/*
 * Binds FansBean rows: the avatar with its live border, the texts, the live and voice-room
 * markers, and the follow button. Clicks on the follow button, avatar and voice icon go to the
 * adapter's child click listener. A row notified with the "FOLLOW" payload redraws only its follow
 * button.
 */
package cn.lannenia.peanut.module.user.attention.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.bean.FansBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.AppConfig
import ui.bindFollowButton

class FansAdapter : BaseQuickAdapter<FansBean, DefaultViewHolder>(R.layout.item_fans) {

    override fun convert(helper: DefaultViewHolder, item: FansBean) {
        helper.getView<AvatarView>(R.id.iv_avatar).apply {
            loadAvatarWithFallback(item.avatar, if (item.onLive()) "" else item.avatar_dress)
            // A live user gets a 1f border in color_ed745b, and anyone else gets the same width in
            // the trans color.
            setBorder(ContextCompat.getColor(mContext, if (item.onLive()) R.color.color_ed745b else R.color.trans), 1f)
        }
        helper.setText(R.id.tv_name, item.nick_name)
            .setText(R.id.tv_user_info, item.content)
            .setText(R.id.tv_desc, item.desc)
            .addOnClickListener(
                R.id.view_follow_button,
                R.id.iv_avatar,
                R.id.voice_follow_iv
            )
        // The live group shows only when channels are not hidden and the user is live, so
        // isChannelHidden() overrides the live state.
        helper.setGone(
            R.id.room_live_group,
            !AppConfig.isChannelHidden() && item.onLive()
        )
        // A voice_room_id of 0 hides the voice icon. Any other id shows it unless channels are
        // hidden.
        helper.setGone(
            R.id.voice_follow_iv,
            !AppConfig.isChannelHidden() && item.voice_room_id != 0L
        )
        refreshFollowButton(helper, item)
    }

    /**
     * Kept apart from convert so that the FOLLOW payload path can redraw the button from
     * item.relation without rebinding the avatar and texts.
     */
    fun refreshFollowButton(helper: DefaultViewHolder, item: FansBean) {
        helper.getView<TextView>(R.id.tv_button).apply {
            bindFollowButton(
                mContext, helper.getView(R.id.view_follow_button),
                this, item.relation
            )
        }
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: FansBean,
        payloads: List<Any>
    ) {
        // Payloads other than "FOLLOW" match no branch, so they leave the row unchanged here.
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            when (payload) {
                "FOLLOW" -> {
                    refreshFollowButton(helper, item)
                }
            }
        }
    }
}
