/*
 * Shows each gift on the profile gift wall as a single icon loaded through the shared image
 * loader, with the gift_icon_holder drawable given for both drawable arguments of its load
 * options. Recycling a row clears that icon in the loader, so a reused row starts blank for its
 * next gift.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftBean

import app.image.ImageLoader
import app.image.ImageLoaderHolder

class GiftWallAdapter(data: List<GiftBean>?) :
    BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_gift_wall_profile, data) {

    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        val giftIcon = helper.getView<NetImageView>(R.id.gift_icon_iv)
        ImageLoaderHolder.getInstance().loadWithOptions(
            mContext, giftIcon, item.icon, ImageLoader.LoadOptions(
                R.drawable.gift_icon_holder,
                R.drawable.gift_icon_holder
            )
        )
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoaderHolder.getInstance().clear(mContext, holder.getView<View>(R.id.gift_icon_iv))
    }
}
