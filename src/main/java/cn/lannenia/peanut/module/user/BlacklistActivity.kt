/*
 * Hosts the blacklist management screen at the /setting/blacklist route. The base activity takes
 * its content from createFragment, which returns a new BlacklistFragment, and onCreate then sets
 * the title text, color and alignment.
 */
package cn.lannenia.peanut.module.user

import android.os.Bundle
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import app.settings2.BlacklistFragment

/**
 * 黑名单管理
 */
@Route(path = "/setting/blacklist")
class BlacklistActivity : BaseFragmentActivity() {

    override fun createFragment(): BaseFragment {
        return BlacklistFragment()
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.txt_black_sheet_management))
        setTitleColor(R.color.color_333333)
        setTitleAlignment(1)
    }
}
