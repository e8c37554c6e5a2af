/*
 * Binds one FansBean to each item_give_gift row: avatar, name, user info, description and live
 * marker.
 */
package cn.lannenia.peanut.module.user.attention

import cn.ixririo.dbeat.R
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.bean.FansBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class GiveGiftAdapter : BaseQuickAdapter<FansBean, DefaultViewHolder>(R.layout.item_give_gift) {
    override fun convert(helper: DefaultViewHolder, item: FansBean) {
        // While onLive() is true, an empty string is passed in place of avatar_dress.
        helper.getView<AvatarView>(R.id.iv_avatar).loadAvatarWithFallback(item.avatar, if (item.onLive()) "" else item.avatar_dress)
        helper.setText(R.id.tv_name, item.nick_name)
            .setText(R.id.tv_user_info, item.content)
            .setText(R.id.tv_desc, item.desc)
            .setGone(R.id.room_live_group, item.onLive())
    }
}
