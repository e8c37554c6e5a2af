/*
 * Lists room managers with avatar and nickname and offers a remove button only on rows with a
 * positive uid. Taps on that button reach the adapter's item-child click listener.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.IMManagerInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.image.ImageLoaderHolder

import ui2.defaultAvatarOptions
import ui2.getSmallUrl

class VoiceRoomManagerAdapter(data: MutableList<IMManagerInfo>)
    : BaseQuickAdapter<IMManagerInfo, BaseViewHolder>(R.layout.item_voice_room_manager, data) {
    override fun convert(helper: BaseViewHolder, info: IMManagerInfo?) {
        val avatarImageView = helper.getView<ImageView>(R.id.iv_avatar)
        val removeImageView = helper.getView<ImageView>(R.id.iv_remove)
        val nickTextView = helper.getView<TextView>(R.id.tv_nick)
        info?.run {
            // 管理员头像
            ImageLoaderHolder.instance.loadWithOptions(mContext, avatarImageView, getSmallUrl(avatar), defaultAvatarOptions())
            // 管理员昵称
            nickTextView.text = nick

            // uid有效时显示移除按钮
            if (uid > 0) {
                removeImageView.visibility = View.VISIBLE
                helper.addOnClickListener(R.id.iv_remove)
            } else {
                // A uid of 0 or less hides the button with GONE, so it takes no space in the row.
                removeImageView.visibility = View.GONE
            }
        }
    }
}
