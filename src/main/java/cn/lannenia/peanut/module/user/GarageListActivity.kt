/*
 * Routes /me/garage to a screen with a visible title bar that holds a GarageListFragment.
 * createFragment reads the uid and sex extras, where sex 0 makes isFemale true. It copies the uid
 * into the intent as targetUid and gives the fragment a new Bundle.
 */
package cn.lannenia.peanut.module.user

import android.os.Bundle
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment

@Route(path = "/me/garage")
class GarageListActivity : BaseFragmentActivity() {

     private var isFemale = false
     private var targetUserId = 0L

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        targetUserId = intent.getLongExtra("uid", 0)
        isFemale = intent.getIntExtra("sex", 0) == 0
        intent.putExtra("targetUid", targetUserId)
        return GarageListFragment().apply { arguments = bundle }
    }

    override fun isTitleBarVisible(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
