/*
 * Hosts GiveGiftFragment in the shared fragment activity shell and sets the send_dress_up title
 * once the base onCreate has run.
 */
package cn.lannenia.peanut.module.user.attention

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import app.user.relation.GiveGiftFragment

class GiveGiftActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        return GiveGiftFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.send_dress_up))
    }
}
