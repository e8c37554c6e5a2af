/*
 * Shows the users who liked a trend, with the title and toolbar color set through the base
 * activity and the list itself in TrendPraiseFragment. onCreate reads trend_id from the intent,
 * defaulting to 0. createFragment then puts that id into the fragment's arguments.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import app.trend3.TrendPraiseFragment

@Route(path = "/trend/praise_user_list")
class TrendPraiseListActivity : BaseFragmentActivity() {

    /**
     * Set in onCreate after super.onCreate; createFragment reads whatever value it holds when it
     * is called.
     */
    var trendId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.txt_give_like_user))
        setToolBarBackgroundColor(R.color.color_f7f8fa)
        trendId = intent.getLongExtra("trend_id", 0L)
    }

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        bundle.putLong("trend_id", trendId)

        val trendPraiseFragment = TrendPraiseFragment()
        trendPraiseFragment.arguments = bundle

        return trendPraiseFragment
    }

}
