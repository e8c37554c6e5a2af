package cn.lannenia.peanut.module.pretty.ui.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import app.pretty.MineValviTraFragment
import ui2.getString2

/**
 * Hosts MineValviTraFragment under a toolbar; status bar setup is done in onCreate after super so
 * the base activity's own setup is overridden.
 */
class MineValviTraListActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString2(R.string.txt_pretty_num_mine))
        setTitleColor(R.color.black)
        setStatusBarStyle(1)
        setRootBackgroundRes(R.color.color_f4f8fb)
        showStatusBarSpace()
    }

    override fun createFragment(): Fragment {
        return MineValviTraFragment()
    }

    /**
     * Returning false turns the base class's status bar placeholder off for this screen.
     */
    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }
}
