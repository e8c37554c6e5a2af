/*
 * Binds QChatServerUserBean rows with nick, avatar and a selection checkbox driven by isCheck, and
 * sends taps on the row, avatar and checkbox to the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.CheckBox
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.qchat.QChatServerUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

/**
 * 添加星球用户列表适配器
 */
class AddStarUserListAdapter(data: MutableList<QChatServerUserBean>) : BaseQuickAdapter<QChatServerUserBean, DefaultViewHolder>(R.layout.layout_add_star_user_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: QChatServerUserBean?) {
        bean?.let {
            helper.setText(R.id.nick_name_tv, bean.nick)
            val imageView = helper.getView(R.id.avatar_iv) as RoundedImageView
            ImageLoaderHolder.getInstance().load(mContext, imageView, bean.avatar)
            val cbChoose = helper.getView(R.id.cb_choose) as CheckBox
            // isCheck works as a three-way state: 2 shows the locked drawable and is always
            // ticked, 0 is unticked, and any other value, such as 1, is ticked with the normal
            // selector.
            if (bean.isCheck == 2) {
                // 不可选中
                cbChoose.setButtonDrawable(R.drawable.icon_cannot_checked_lv)
                cbChoose.isChecked = true
            } else {
                cbChoose.setButtonDrawable(R.drawable.selector_check_green)
                cbChoose.isChecked = bean.isCheck != 0
            }

        }
        helper.addOnClickListener(R.id.root_cl, R.id.avatar_iv, R.id.cb_choose)
    }
}
