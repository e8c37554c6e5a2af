/*
 * Activity routed at "/main/match" through ARouter that hosts MatchFragment via createFragment,
 * with swipe-back and the status bar placeholder turned off.
 */
package cn.lannenia.peanut.module.home.funny.match

import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import u8.MatchFragment

@Route(path = "/main/match")
class MatchActivity : BaseFragmentActivity() {

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        return MatchFragment()
    }
}
