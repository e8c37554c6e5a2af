package cn.lannenia.peanut.module.vip

import android.os.Bundle
import app.vip.VipInfoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

/**
 * VIP 页面: hosts VipInfoFragment full screen.
 */
@Route(path = "/me/vip/buy")
class VipActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreate the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, VipInfoFragment())
                .commit()
        }
    }
}
