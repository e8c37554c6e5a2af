/*
 * Implement it with an object expression that overrides one method, and the page events it leaves
 * alone are ignored.
 */
package listener

import androidx.viewpager.widget.ViewPager

/**
 * 翻页监听的空实现：三个回调都默认不做任何事，使用方只覆写需要的那个。
 */
interface SimplePageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
