/*
 * Item provider for one picked image in a list of TrendPostImageWrapper items, registered as view
 * type 0: it loads item.url into iv_image and routes taps on the image and on iv_delete to the
 * adapter's child-click listener, which tells them apart by view id.
 */
package app.trend

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.TrendPostImageWrapper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

class TrendImageProvider : BaseItemProvider<TrendPostImageWrapper, DefaultViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_trend_post_image
    }

    override fun viewType(): Int {
        return 0
    }

    override fun convert(helper: DefaultViewHolder, item: TrendPostImageWrapper, position: Int) {
        val ivImage = helper.getView<NetImageView>(R.id.iv_image)
        ImageLoaderHolder.getInstance().load(mContext, ivImage, item.url)
        helper.addOnClickListener(R.id.iv_image, R.id.iv_delete)
    }
}
