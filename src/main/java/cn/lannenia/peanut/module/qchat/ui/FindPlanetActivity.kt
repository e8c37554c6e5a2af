/*
 * Screen routed at "/planet/find" that hosts a PlanetFindFragment inside BaseFragmentActivity and
 * sets the title bar. The right-hand title text becomes a shortcut that navigates to the
 * "/main/CREATE_STAR" route.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.deeplink.AppRouter
import app.share.PlanetFindFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import ui2.getString2

@Route(path = "/planet/find")
class FindPlanetActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        return PlanetFindFragment()
    }

    private fun onCreateStarClick(view: View) {
        AppRouter.navigate("/main/CREATE_STAR", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString2(R.string.txt_planet_find))
        setRightText(getString2(R.string.text_title_create_star))
        setRightTextColor(R.color.color_666666)
        setRootBackgroundRes(R.drawable.find_star_bg)
        showStatusBarSpace()
        // The tapped view is forwarded, but onCreateStarClick ignores it and navigates with null
        // extras.
        onTitleRightClick { onCreateStarClick(it) }
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }
}
