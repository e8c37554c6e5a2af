/*
 * Binds ImageItem entries to album cells. Each non-null item has its picture loaded with Glide and
 * its choose-state icon marked selected from the item's isSelect flag. When the adapter is
 * notified with the PAYLOADS_REFRESH_PHOTO_ALBUM_STATE payload, convertPayloads updates only that
 * icon. It does not repeat the Glide load done in convert.
 */
package cn.lannenia.peanut.view.album.adapter

import android.widget.ImageView

import cn.ixririo.dbeat.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.ypx.imagepicker.bean.ImageItem

class PhotoAlbumAdapter(imageItemList: ArrayList<ImageItem>)
    : BaseQuickAdapter<ImageItem, DefaultViewHolder>(R.layout.item_photo_album, imageItemList) {

    companion object {
        const val PAYLOADS_REFRESH_PHOTO_ALBUM_STATE =
            "payloads_refresh_photo_album_state"
    }

    override fun convert(helper: DefaultViewHolder, item: ImageItem?) {
        item ?: return
        val photoImageView = helper.getView<ImageView>(R.id.photo_iv)
        //加载图片
        val url = item.uri ?: item.path
        Glide.with(photoImageView.context)
            .load(url)
            .into(photoImageView)
        helper.getView<ImageView>(R.id.photo_choose_state_iv).isSelected = item.isSelect
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: ImageItem?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        item ?: return
        // Any other payload value is ignored. A repeated refresh payload just sets the same
        // selected state again.
        payloads.forEach {
            if (it == PAYLOADS_REFRESH_PHOTO_ALBUM_STATE) {
                helper.getView<ImageView>(R.id.photo_choose_state_iv).isSelected = item.isSelect
            }
        }
    }
}
