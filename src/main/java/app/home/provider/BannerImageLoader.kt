/*
 * Supplies the banner's page views and fills them with images. createImageView builds a rounded,
 * center-cropped view, and displayImage loads whatever path the banner holds into the view it is
 * handed.
 */
package app.home.provider

import android.content.Context
import android.widget.ImageView
import app.image.ImageLoaderHolder
import app.banner.ViewFactory
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView

class BannerImageLoader : ViewFactory<NetImageView> {

  /**
   * Returns a RoundedImageView where the interface expects a NetImageView. The radius of 24 is
   * passed on without any unit conversion here.
   */
  override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
    val view = RoundedImageView(context)
    view.setRadius(24)
    view.setScaleType(ImageView.ScaleType.CENTER_CROP)
    return view
  }

  /**
   * path is untyped, so loadAny accepts whatever object the banner stores for each page.
   */
  override fun displayImage(context: Context, path: Any, flag: Boolean, imageView: NetImageView) {
    ImageLoaderHolder.getInstance().loadAny(context, imageView, path)
  }
}
