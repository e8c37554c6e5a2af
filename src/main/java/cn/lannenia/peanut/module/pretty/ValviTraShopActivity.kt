/*
 * Hosts PrettyNumShopFragment as the page content through the BaseFragmentActivity hook. The
 * status-bar placeholder and swipe-back are both switched off.
 */
package cn.lannenia.peanut.module.pretty

import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import shop.PrettyNumShopFragment

/**
 * 靓号商店页（路由 `/pretty/num/shop`），承载 [PrettyNumShopFragment]。
 */
@Route(path = "/pretty/num/shop")
class ValviTraShopActivity : BaseFragmentActivity() {
    /**
     * Each call returns a new fragment instance.
     */
    override fun createFragment(): Fragment = PrettyNumShopFragment()

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    override fun isSwipeBackEnabled(): Boolean = false
}
