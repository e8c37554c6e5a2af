/*
 * Hosts HighlightTimeFragment with neither title bar nor status bar placeholder, passing the
 * launch intent's target_uid and nick to it as arguments, and reports fixed page parameters for
 * analytics.
 */
package cn.lannenia.peanut.module.user.profile.ui.highlight

import app.analytics.EventSender
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.highlight.HighlightTimeFragment
import org.json.JSONObject

@Route(path = "/me/highlight/time")
class HighlightTimeActivity : BaseFragmentActivity() {
    override fun isTitleBarVisible(): Boolean = false

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    override fun createFragment(): Fragment {
        return HighlightTimeFragment().apply {
            // A missing target_uid arrives as 0, and a missing nick is passed as null.
            arguments = bundleOf(
                    "target_uid" to intent.getLongExtra("target_uid", 0),
                    "nick" to intent.getStringExtra("nick"))
        }
    }

    override fun getPageParams(): JSONObject {
        return EventSender.buildContentJson(
                -2053L,
                24)
    }
}
