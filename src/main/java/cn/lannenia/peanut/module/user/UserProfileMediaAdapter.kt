/*
 * Binds profile media items to tiles that show each item's frame image with a delete button.
 */
package cn.lannenia.peanut.module.user

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.MediaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoader
import app.image.ImageLoaderHolder

class UserProfileMediaAdapter(data: MutableList<MediaBean>?) : BaseQuickAdapter<MediaBean, DefaultViewHolder>(R.layout.layout_user_profile_media, data) {

    override fun convert(helper: DefaultViewHolder, item: MediaBean?) {
        // Both views are hidden first because cells are recycled; only items with a frame_url get
        // the image loaded, both views shown, and the delete button's clicks routed to the
        // adapter's child-click listener.
        helper.setGone(R.id.ivPhoto, false)
                .setGone(R.id.ivDelete, false)
        item?.frame_url?.let { url ->
            val imageView: NetImageView = helper.getView(R.id.ivPhoto)
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, imageView, item.frame_url, ImageLoader.LoadOptions(R.color.color_f2f1f4, R.color.color_f2f1f4))
            helper.setVisible(R.id.ivPhoto, true)
                    .setVisible(R.id.ivDelete, true)
            helper.addOnClickListener(R.id.ivDelete)
        }
    }
}
