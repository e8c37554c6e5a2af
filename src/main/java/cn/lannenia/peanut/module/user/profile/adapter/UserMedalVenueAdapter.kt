/*
 * Binds UserMedalHallBean items into item_user_medal_venue cells showing only the medal icon. The
 * URL prefers svga_anim_url over icon_url, and status then adjusts it: HAVE shows it at full
 * alpha, EXPIRE at 0.7, NEVER_HAD swaps to gray_icon_url. Other statuses keep the URL and leave
 * alpha unset. On recycle both icon views are passed to ImageLoaderHolder.clear.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.UserMedalHallBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.image.ImageLoaderHolder
import java.util.ArrayList

class UserMedalVenueAdapter(list: ArrayList<UserMedalHallBean>) :
    BaseQuickAdapter<UserMedalHallBean, BaseViewHolder>(R.layout.item_user_medal_venue, list) {

    override fun convert(helper: BaseViewHolder, bean: UserMedalHallBean?) {
        bean?.apply {
            val svgaIV = helper.getView<SVGAImageView>(R.id.medal_icon_svga)
            // Example: svga_anim_url "" with icon_url set picks icon_url, since isNullOrEmpty
            // treats empty like null.
            var imgUrl = if (!svga_anim_url.isNullOrEmpty()) svga_anim_url else icon_url

            // status is matched as a string; the empty else branch leaves alpha as the view
            // already had it.
            when (status) {
                //已拥有
                "HAVE" -> {
                    svgaIV.alpha = 1f
                }
                //已过期
                "EXPIRE" -> {
                    svgaIV.alpha = 0.7f
                }
                //未获得过
                "NEVER_HAD" -> {
                    // A null gray_icon_url becomes an empty string, which is then passed to the
                    // loader.
                    imgUrl = gray_icon_url ?: ""
                    svgaIV.alpha = 1f
                }
                else -> {

                }
            }
            // Loads after the status check so a NEVER_HAD swap to the grey icon takes effect.
            ImageLoaderHolder.getInstance().load(mContext, svgaIV, imgUrl)
        }
    }

    /**
     * After the base handling, both icon views are passed to ImageLoaderHolder.clear when the
     * holder is recycled.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoaderHolder.getInstance()
            .clear(mContext, holder.getView<View>(R.id.medal_icon_iv))
        ImageLoaderHolder.getInstance()
            .clear(mContext, holder.getView<View>(R.id.medal_icon_svga))
    }
}
