/*
 * Lists room guards. Each row shows the avatar loaded with default-avatar options, the nickname,
 * an optional guard badge, the age with a sex-based selected state, and the remaining time. Avatar
 * taps go to the adapter's child click listener, and guardList refers to the same list the adapter
 * displays.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.guard.RoomGuardBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.defaultAvatarOptions

class CommGuardAdapter(roomGuardList: MutableList<RoomGuardBean>)
    : BaseQuickAdapter<RoomGuardBean, DefaultViewHolder>(R.layout.item_comm_room_guard, roomGuardList) {
    val guardList: MutableList<RoomGuardBean> = roomGuardList

    override fun convert(helper: DefaultViewHolder, bean: RoomGuardBean?) {
        bean ?: return
        val context = helper.itemView.context
        val avatarView = helper.getView<RoundedImageView>(R.id.comm_guard_avatar_img)
        ImageLoaderHolder.getInstance().loadWithOptions(context, avatarView, bean.avatar, defaultAvatarOptions())
        helper.setText(R.id.comm_guard_nike_name_txt, bean.nick_name)

        val guardIconView = helper.getView<NetImageView>(R.id.comm_guard_icon_img)
        // The badge uses GONE rather than INVISIBLE, so rows without a guard url collapse its
        // space.
        if (!TextUtils.isEmpty(bean.guard_url)) {
            ImageLoaderHolder.getInstance().load(context, guardIconView, bean.guard_url)
            guardIconView.visibility = View.VISIBLE
        } else {
            guardIconView.visibility = View.GONE
        }
        val sexTxt = helper.getView<TextView>(R.id.comm_guard_sex_txt)
        // Sex 0 sets the selected state and any other value clears it, and the view's drawables
        // decide the look.
        sexTxt.isSelected = bean.sex == 0
        sexTxt.text = "${bean.age}"
        helper.setText(R.id.comm_guard_remaining_time_txt, bean.remaining_time)
        // Registering here lets an item-child click listener set on the adapter receive avatar
        // taps along with the row position.
        helper.addOnClickListener(R.id.comm_guard_avatar_img)
    }

}
