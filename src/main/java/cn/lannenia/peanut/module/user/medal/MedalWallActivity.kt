/*
 * Hosts MedalWallFragment for the "targetUid" extra, which defaults to 0 when absent. It turns off
 * the base back button, the title bar and immersive mode.
 */
package cn.lannenia.peanut.module.user.medal

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import cn.lannenia.peanut.module.main.BaseFragmentActivity

import dorvolia.MedalWallFragment

/**
 * 用户勋章墙
 */
class MedalWallActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        return MedalWallFragment().apply {
            arguments = bundleOf("targetUid" to intent.getLongExtra("targetUid", 0))
        }
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    /** The fragment draws its own title bar (medalTitleBar). */
    override fun isTitleBarVisible(): Boolean = false

    override fun isImmersiveTitleBar(): Boolean {
        return false
    }
}
