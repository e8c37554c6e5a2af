/*
 * Binds FriendBean rows for sharing with nick, avatar and a checkbox that mirrors isSelect. Taps
 * on the row, avatar or checkbox go to the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.CheckBox
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.func.FriendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

class ShareFriendListAdapter(data: List<FriendBean>) : BaseQuickAdapter<FriendBean, DefaultViewHolder>(R.layout.layout_share_friend_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: FriendBean?) {
        bean?.let {
            // Only the first row hides R.id.view; other positions show it.
            helper.setGone(R.id.view, helper.position != 0)
            helper.setText(R.id.nick_name_tv, bean.nick_name)
            val imageView = helper.getView(R.id.avatar_iv) as RoundedImageView
            ImageLoaderHolder.getInstance().load(mContext, imageView, bean.avatar)
            val cbChoose = helper.getView(R.id.cb_choose) as CheckBox
            // The checkbox is reset from isSelect on every bind, so a tap that does not update
            // isSelect is undone when the row rebinds.
            cbChoose.isChecked = bean.isSelect
        }
        helper.addOnClickListener(R.id.root_cl, R.id.avatar_iv, R.id.cb_choose)
    }
}
