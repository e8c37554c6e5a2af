/*
 * Shows placement banner images and routes taps on each image to the item-child click listener.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.BannerBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.image.ImageLoaderHolder

class VoiceRoomPutPositionAdapter(list: ArrayList<BannerBean>?) :
        BaseQuickAdapter<BannerBean, DefaultViewHolder>(R.layout.item_voice_room_put_position, list) {

    override fun convert(helper: DefaultViewHolder, item: BannerBean?) {
        helper.run {
            val ivPosition = getView<RoundedImageView>(R.id.put_position_iv)
            // urlPath is handed to the image loader as is, which means null when the item is null.
            ImageLoaderHolder.instance.load(mContext, ivPosition, item?.urlPath)
            addOnClickListener(R.id.put_position_iv)
        }
    }
}
