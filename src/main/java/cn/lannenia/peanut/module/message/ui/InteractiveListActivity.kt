/*
 * Routed screen that hosts InteractiveFragment inside the BaseFragmentActivity shell and sets its
 * title to the interactive notice string once the base onCreate has run.
 */
package cn.lannenia.peanut.module.message.ui

import android.os.Bundle
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import message.InteractiveFragment

@Route(path = "/message/interactive/list")
class InteractiveListActivity : BaseFragmentActivity() {

    override fun createFragment(): BaseFragment = InteractiveFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.interactive_notice))
    }
}
