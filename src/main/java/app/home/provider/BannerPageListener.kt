/*
 * Gives the banner a ViewPager.OnPageChangeListener whose three callbacks all ignore their
 * arguments.
 */
package app.home.provider

import androidx.viewpager.widget.ViewPager

/**
 * Banner 切换监听（目前无需处理任何回调）
 */
class BannerPageListener : ViewPager.OnPageChangeListener {
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

  override fun onPageSelected(position: Int) {}

  override fun onPageScrollStateChanged(state: Int) {}
}
