/*
 * Binds a row of star avatars in which the selected star is shrunk and framed by two background
 * views. A star with an empty icon falls back to the launcher icon, and the unread flag decides
 * whether the notice-count badge is shown.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarAvatarListAdapter(data: MutableList<QChatStarInfoBean>)
    : BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder>(R.layout.item_star_avatar, data) {

    override fun convert(helper: DefaultViewHolder, item: QChatStarInfoBean?) {
        item ?: return
        helper.run {
            val avatarImg : RoundedImageView = getView(R.id.star_header_iv)
            val bgImg : View = getView(R.id.star_header_bg_iv)
            val bgImg2 : View = getView(R.id.star_header_bg_view)
            if (item.isSelect) {
                // Scales the avatar from 100% to 92% on both axes around its own center (pivot
                // 0.5, 0.5 relative to itself) over 200 ms.
                val scaleAnimation = ScaleAnimation(
                    1.0f, 0.92f,
                    1.0f, 0.92f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                scaleAnimation.duration = 200 // animation duration in milliseconds
                scaleAnimation.fillBefore = true
                avatarImg.animation = scaleAnimation
                bgImg.visibility = View.VISIBLE
                bgImg2.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the frame's space, so selecting a star does not
                // shift the row. clearAnimation removes a scale that a previously selected star
                // left on a recycled view.
                bgImg.visibility = View.INVISIBLE
                bgImg2.visibility = View.INVISIBLE
                avatarImg.clearAnimation()
            }
            setGone(R.id.tv_notice_count, item.unread)
            if (TextUtils.isEmpty(item.icon)) {
                avatarImg.setImageResource(R.mipmap.ic_launcher_round)
            } else {
                ImageLoaderHolder.getInstance()
                    .load(mContext, avatarImg, item.icon)
            }
        }
    }
}
