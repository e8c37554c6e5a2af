/*
 * Loads each banner's imageUrl into the SVGAImageView home_banner_image through ImageLoaderHolder.
 * A null item, a missing view or a null imageUrl skips the load, leaving the view as it was.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.home.makefriend.BannersBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

internal class RecommendBannerAdapter : BaseQuickAdapter<BannersBean, BaseViewHolder> {

    protected constructor() : super(0)

    override fun convert(helper: BaseViewHolder, item: BannersBean?) {
        val bannerItem = item ?: return
        val bannerImage = helper.getView<SVGAImageView>(R.id.home_banner_image) ?: return
        bannerImage.let {
            bannerItem.imageUrl?.let { url ->
                ImageLoaderHolder.getInstance().load(
                    bannerImage.context,
                    it, url
                )
            }
        }
    }
}
