package cn.lannenia.peanut.module.user.gift.ui

import androidx.fragment.app.Fragment
import app.mibelio.GiftWallFragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 礼物墙: hosts GiftWallFragment, which reads uid from the route's extras and has its own back button.
 */
@Route(path = "/me/gift_wall")
class GiftWallActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment = GiftWallFragment()

    override fun shouldShowBackButton(): Boolean = false
}
