/*
 * Hosts the user profile fragment and passes it the uid and tab_position taken from the launching
 * intent. The activity hides its own title bar because the fragment draws one.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.analytics.EventSender
import android.os.Bundle
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import org.json.JSONObject
import app.notice.filter.UserSession
import app.userprofile.UserProfileFragment2

@Route(path = "/me/info")
class UserProfileActivity : BaseFragmentActivity() {
    /**用户个人id*/
    private var uid = 0L
    /**
     * Set in createFragment: true when the intent's uid equals the session uid. A missing uid
     * extra becomes 0.
     */
    private var isSelfProfile = false

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun createFragment(): BaseFragment? {
        val bundle = Bundle()
        uid = intent.getLongExtra("uid", 0L)
        isSelfProfile = uid == UserSession.getUid2()
        // A missing tab_position extra gives tab 0.
        bundle.putLong("uid", uid)
        bundle.putInt("tab_position",intent.getIntExtra("tab_position",0))
        return UserProfileFragment2().apply {
            arguments = bundle
        }
    }

    override fun getPageParams(): JSONObject {
       // Page parameters for analytics, built from the session's sex data.
       return EventSender.buildContentJsonWithArgs(-1, 24, UserSession.getSexJson())
    }

    override fun isImmersiveTitleBar(): Boolean {
        return false
    }

    /** The profile page draws its own title bar (back, Edit or more). */
    override fun isTitleBarVisible(): Boolean = false

}
