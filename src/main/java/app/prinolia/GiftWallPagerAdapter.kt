/*
 * Builds the gift wall's tab pages for a ViewPager2, one fragment per tab, chosen by the tab's id.
 * Id -2 gives BelsaFenListFragment, -3 gives GiftWallFragment3, and any other id gives
 * GiftWallFragment2 with the tab bean attached. A null or empty tab list shows no pages.
 */
package app.prinolia

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.belsafen.BelsaFenListFragment
import app.mibelio.GiftWallFragment2
import app.mibelio.GiftWallFragment3
import cn.lannenia.peanut.bean.GiftWallTabBean

/**
 * 礼物墙主页的框架
 */
class GiftWallPagerAdapter(
    activity: FragmentActivity, private val uid: Long, private val tabList: ArrayList<GiftWallTabBean>?
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return if (!tabList.isNullOrEmpty()) tabList.size else 0
    }

    /**
     * The uid goes into the bundle for every tab, but the -3 branch never attaches the bundle, so
     * GiftWallFragment3 is created without arguments.
     */
    override fun createFragment(position: Int): Fragment {
        var fragment: Fragment

        val tabInfo = tabList?.get(position)

        val bundle = Bundle()
        bundle.putLong("uid", uid)
        when (tabInfo?.id) {
            -2 -> {
                fragment = BelsaFenListFragment()
                fragment.arguments = bundle
            }

            -3 -> {
                fragment = GiftWallFragment3()
            }

            else -> {
                fragment = GiftWallFragment2()
                bundle.putParcelable("bundle_gift_wall_tab", tabInfo)
                fragment.arguments = bundle
            }
        }

        return fragment
    }
}
