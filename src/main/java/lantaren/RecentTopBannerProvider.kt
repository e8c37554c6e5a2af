/*
 * Binds the top banner row of a voice room list: the item's ad_list fills a Banner whose pages are
 * rounded, center-cropped images, and a tap on a page logs a click for that ad and routes its
 * link. BannerImageLoader creates each page view and loads its image through ImageLoaderHolder.
 */
package lantaren

import app.analytics.EventTracker
import android.content.Context
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.banner.ViewFactory
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.VoiceRoomListInfoBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.view.banner.Banner
import app.deeplink.DeepLinkRouter
import app.image.ImageLoaderHolder
import java.util.ArrayList

class RecentTopBannerProvider : BaseItemProvider<VoiceRoomListInfoBean, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.layout_recent_top_banner
    }

    /**
     * Runs on every bind of the row, each time replacing the banner's images, loader and listeners
     * and restarting it. A null ad_list leaves the banner as it was.
     */
    override fun convert(helper: DefaultViewHolder, info: VoiceRoomListInfoBean?, position: Int) {
        val adList = info?.ad_list
        if (adList != null) {
            val banner = helper.getView<Banner>(R.id.banner)
            banner.setImages(adList)
            banner.setImageLoader(BannerImageLoader())
            // The listener captures this bind's adList, so a tapped page index is looked up in the
            // list now shown.
            banner.setOnBannerListener { pos ->
                onBannerClick(
                    adList,
                    pos
                )
            }
            banner.setOnPageChangeListener(BannerPageChangeListener())
            banner.start()
        }
    }


    /**
     * An index outside adList, or any exception from tracking or routing, is caught and printed
     * instead of propagating.
     */
    private fun onBannerClick(adList: ArrayList<BannerBean>, itemPosition: Int) {
        try {
            val bean: BannerBean = adList[itemPosition]
            EventTracker.logClick(mContext, bean.id, 21)
            DeepLinkRouter.handleUrl(bean.link, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class BannerImageLoader : ViewFactory<NetImageView> {
        /**
         * Each page gets a new RoundedImageView with radius 24 and CENTER_CROP; bannerBean is not
         * used.
         */
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            val imageView = RoundedImageView(context)
            imageView.setRadius(24)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun displayImage(context: Context, path: Any, flag: Boolean, imageView: NetImageView) {
            ImageLoaderHolder.getInstance().loadAny(context, imageView, path)
        }
    }

    class BannerPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
