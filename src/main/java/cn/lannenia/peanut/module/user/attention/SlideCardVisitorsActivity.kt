/*
 * Hosts SlideCardVisitorsFragment under a light title bar. It turns off the base status bar
 * placeholder and instead sizes its own view_status_bar to the device status bar height.
 */
package cn.lannenia.peanut.module.user.attention

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.user.relation.SlideCardVisitorsFragment
import app.util.ScreenUtils
import android.view.View

/**
 * 左滑谁看过我页面
 */
@Route(path = "/main/slide_card_visitors")
class SlideCardVisitorsActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        return SlideCardVisitorsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.txt_look_mine))
        setTitleTextColor(R.color.color_333333)
        setStatusBarStyle(1)
        setTitleBarBackgroundColor(R.color.color_f4f8fb)
        // This view stands in for the disabled base placeholder. Editing layoutParams.height in
        // place works without setLayoutParams because it happens in onCreate, before the first
        // layout pass.
        findViewById<View>(R.id.view_status_bar).layoutParams.height =
            ScreenUtils.getStatusBarHeight(this)
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean = false
}
