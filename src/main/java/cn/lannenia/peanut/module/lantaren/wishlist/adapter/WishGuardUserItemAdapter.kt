/*
 * Binds one helper avatar slot of a wish: a real avatar when the helper has a positive uid and a
 * non-empty avatar URL, otherwise an empty placeholder image. The circleAvatar flag only switches
 * how the avatar is loaded.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import android.view.View
import android.widget.ImageView
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.util.BlurTransformation
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.HelperBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class WishGuardUserItemAdapter(
    data: ArrayList<HelperBean>?, private val circleAvatar: Boolean
) : BaseQuickAdapter<HelperBean, DefaultViewHolder>(R.layout.new_wish_guard_user_item, data) {

    override fun convert(helper: DefaultViewHolder, item: HelperBean?) {
        val avatarRsView = helper.getView<RoundedImageView>(R.id.avatar_iv)
        val emptyAvatarIv = helper.getView<ImageView>(R.id.empty_avatar_iv)
        val uid = item?.uid ?: 0L
        val avatar = item?.avatar

        // A null item counts as uid 0, so it always shows the placeholder. Each branch sets both
        // views' visibility so recycled slots don't keep the other state.
        if (uid > 0 && !avatar.isNullOrEmpty()) {
            avatarRsView.visibility = View.VISIBLE
            emptyAvatarIv.visibility = View.GONE
            // When set, the avatar loads with default options and a BlurTransformation; otherwise
            // a plain load is used.
            if (circleAvatar) {
                ImageLoaderHolder.getInstance().loadWithListener(
                    mContext, avatarRsView, avatar,
                    ImageLoader.LoadOptions.defaultOptions(), BlurTransformation()
                )
            } else {
                ImageLoaderHolder.getInstance()
                    .load(mContext, avatarRsView, avatar)
            }
        } else {
            avatarRsView.visibility = View.GONE
            emptyAvatarIv.visibility = View.VISIBLE
        }
    }
}
