/*
 * Hosts the account cancellation flow in a single activity. It observes the step number held in an
 * activity-scoped CancelStepViewModel and replaces the fragment in R.id.frame_layout each time
 * that number changes. Fragments advance the flow by writing a new step into that shared view
 * model.
 */
package cn.lannenia.peanut.module.user.cancel

import app.account3.CancelAccountFragment
import app.account3.CancelAccountFragment2
import app.account3.CancelStepViewModel
import app.account3.VerifyCodeFragment
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/setting/cancel_account")
class CancelAccountActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.cancel_account))
        val step = ViewModelProvider(this).get(CancelStepViewModel::class.java).step
        step.observe(this, Observer {
            // Step 2 maps to the conditions list, 3 and 4 map to other cancel fragments, and any
            // other value, including null, falls back to CancelAccountFragment2.
            val fragment = when (it) {
                2 -> CancelStep2Fragment()
                3 -> CancelAccountFragment()
                4 -> VerifyCodeFragment()
                else -> CancelAccountFragment2()
            }
            supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
        })
    }
}
