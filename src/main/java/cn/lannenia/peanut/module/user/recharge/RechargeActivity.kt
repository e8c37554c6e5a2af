/*
 * Hosts RechargeFragment under the R.string.recharge title and turns the right title slot into a
 * bold link to the diamond record.
 */
package cn.lannenia.peanut.module.user.recharge

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import web.H5Urls
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import app.recharge.RechargeFragment
import app.deeplink.AppRouter

@Route(path = "/setting/recharge")
class RechargeActivity : BaseFragmentActivity() {

    override fun createFragment(): BaseFragment {
        return RechargeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The right title view is made visible here. Tapping it routes to /web/activity with a web
        // bundle built from H5Urls.DIAMOND_RECORD.
        findViewById<TextView>(R.id.tv_right_title).apply {
            text = getString(R.string.txt_diamond_record)
            typeface = Typeface.DEFAULT_BOLD
            visibility = View.VISIBLE
            setOnClickListener {
                AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.DIAMOND_RECORD))
            }
        }
        setTitle(getString(R.string.recharge))
    }

}
