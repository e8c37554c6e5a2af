package cn.lannenia.peanut.module.message.welrera.ui

import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.valtarix.WelreRaFragment

/**
 * Hosts WelreRaFragment full screen, with no immersion, bottom bar or status bar placeholder.
 */
@Route(path = "/message/watch_small_note")
class WelreRaActivity : BaseFragmentActivity() {

    override fun isImmersionEnabled(): Boolean = false

    override fun createFragment(): Fragment = WelreRaFragment()

    override fun isImmersionBarEnabled(): Boolean = false

    override fun isStatusBarPlaceholderEnabled(): Boolean = false
}
