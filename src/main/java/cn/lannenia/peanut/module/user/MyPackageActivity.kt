package cn.lannenia.peanut.module.user

import androidx.fragment.app.Fragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 我的背包: hosts MyPackageFragment with every kind of item (select_type ALL).
 */
@Route(path = "/me/back_pack")
class MyPackageActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        // The intent's extras become the fragment's arguments.
        intent.putExtra("title_type", "ALL")
        intent.putExtra("is_myself", true)
        return MyPackageFragment()
    }
}
