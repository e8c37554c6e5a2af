/*
 * Hosts the gift-suit detail fragment. createFragment copies the GiftGroupBean extra into the
 * fragment's arguments under the same "gift_suit_info" key. onCreate sets the gift-wall window
 * background, a white title and status bar style 3.
 */
package cn.lannenia.peanut.module.user.gift.ui.suit

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.belsafen.BelsaFenDetailFragment

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftGroupBean
import cn.lannenia.peanut.module.main.BaseFragmentActivity

class BelsaFenDetailActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        val fragment: Fragment = BelsaFenDetailFragment()
        val bundle = Bundle()
        // When the extra is missing, null is stored under the key, so the fragment must cope with
        // having no bean.
        bundle.putParcelable(
            "gift_suit_info",
            intent?.getParcelableExtra<GiftGroupBean>("gift_suit_info")
        )
        fragment.arguments = bundle
        return fragment
    }

    override fun isImmersiveTitleBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.bg_gift_wall)
        val title = intent.getStringExtra("gift_suit_name")
        // A null or empty name leaves the title as the base activity set it.
        if (title != null && title.isNotEmpty()) {
            setTitleText(title)
        }
        setTitleTextColor(R.color.white)
        setStatusBarStyle(3)
    }
}
