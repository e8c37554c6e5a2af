/*
 * Shows AccountManageFragment and, once the base onCreate has run, sets the screen title to the
 * account-management string through setTitle.
 */
package cn.lannenia.peanut.module.user.manage

import android.os.Bundle

import androidx.fragment.app.Fragment

import account.list.AccountManageFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

class AccountManagerActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        return AccountManageFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.account_manage))
    }
}
