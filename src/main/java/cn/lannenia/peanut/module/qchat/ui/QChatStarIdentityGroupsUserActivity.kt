/*
 * Hosts StarUserListFragment for one role's members. It passes the star id, role id and role type
 * from the launching intent, with IS_USER_LIST set to false. The title's right action opens the
 * add-member screen with the same argument set.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.deeplink.AppRouter
import app.share.StarUserListFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 星球身份组用户
 */
@Route(path = "/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER")
class QChatStarIdentityGroupsUserActivity : BaseFragmentActivity() {

    private var starId = 0L
    private var roleId = 0L
    private var roleType = ""

    override fun createFragment(): Fragment {
        return StarUserListFragment().apply {
            arguments = buildArguments()
        }
    }

    /**
     * Builds a fresh Bundle from the fields each time, so each caller gets the values held at that
     * moment.
     */
    private fun buildArguments(): Bundle {
        return Bundle().apply {
            putLong("star_id", starId)
            putLong("ROLE_ID", roleId)
            putString("ROLE_TYPE", roleType)
            putBoolean("IS_USER_LIST", false)
        }
    }

    private fun initUi() {
        showStatusBarSpace()
        setTitle(getString(R.string.qchat_member))
        setRightText(getString(R.string.txt_add))
        setRightTextColor(R.color.color_666666)
        onTitleRightClick {
            AppRouter.navigate("/main/Q_CHAT_ADD_STAR_USER", buildArguments())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        starId = intent.getLongExtra("star_id", 0L)
        roleId = intent.getLongExtra("ROLE_ID", 0L)
        // A missing ROLE_TYPE extra becomes an empty string.
        roleType = intent.getStringExtra("ROLE_TYPE") ?: ""
        initUi()
    }


    override fun isStatusBarPlaceholderEnabled(): Boolean = false
}
