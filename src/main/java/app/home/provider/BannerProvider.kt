/*
 * Renders items of view type 5 as a banner. convert reads the item's data as a list of BannerBean,
 * sets equal side margins, attaches the image loader and both listeners, and then calls start().
 * Tapping a page hands that page's link to DeepLinkRouter.
 */
package app.home.provider

import android.view.ViewGroup
import app.deeplink.DeepLinkRouter
import app.settings2.MineTabEntity
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BannerBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.view.banner.Banner
import ui2.dpToPx

class BannerProvider : BaseItemProvider<MineTabEntity, DefaultViewHolder>() {

  override fun viewType(): Int = 5

  override fun layout(): Int = R.layout.layout_recent_top_banner

  override fun convert(helper: DefaultViewHolder, data: MineTabEntity, position: Int) {
    // data.data must hold a List<BannerBean>. The cast is unchecked, so a wrong element type fails
    // only when an element is read.
    val list = data.data as List<BannerBean>

    val rvBanner = helper.getView<Banner>(R.id.banner)
    val p = rvBanner.layoutParams as ViewGroup.MarginLayoutParams
    // The 15 dp value is converted to pixels, and the right margin copies the left one so the
    // banner is inset equally on both sides.
    p.leftMargin = 15.dpToPx()
    p.rightMargin = p.leftMargin
    rvBanner.setImages(list)
    rvBanner.setImageLoader(BannerImageLoader())
    // The listener captures the list from this bind, so a tap resolves against the data bound at
    // that time.
    rvBanner.setOnBannerListener { position -> jumpToBanner(list, position) }
    rvBanner.setOnPageChangeListener(BannerPageListener())
    rvBanner.start()
  }

  companion object {
    /**
     * Any Exception from indexing or routing is caught and printed, so an out-of-range position or
     * a bad link does not escape the tap handler.
     */
    private fun jumpToBanner(list: List<BannerBean>, position: Int) {
      try {
        DeepLinkRouter.handleUrl(list[position].link, null)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
