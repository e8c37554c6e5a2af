/*
 * Routes /me/gurad_list to a GuardListFragment screen without the base title bar or status bar
 * placeholder. createFragment compares the uid extra with the current user's id, stores the result
 * in the intent as is_myself, and gives the fragment a new Bundle.
 */
package cn.lannenia.peanut.module.user

import app.notice.filter.UserSession
import android.os.Bundle
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment

@Route(path = "/me/gurad_list")
class GuardListActivity : BaseFragmentActivity() {

    private var targetUserId = 0L
    private var isSelf = false

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        targetUserId = intent.getLongExtra("uid", 0)
        isSelf = targetUserId == UserSession.getUid2()
        intent.putExtra("is_myself", isSelf)
        return GuardListFragment().apply { arguments = bundle }
    }

    override fun isTitleBarVisible(): Boolean {
        return false
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

}
