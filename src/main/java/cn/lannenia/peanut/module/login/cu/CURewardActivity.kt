/*
 * Hosts the returning-user reward fragment full-screen, turning off the title bar, back button and
 * status-bar placeholder that the base activity otherwise controls.
 */
package cn.lannenia.peanut.module.login.cu

import androidx.fragment.app.Fragment
import app.recall.CuRecallRewardFragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity

/**
 * app. 老用户召回时展示礼包.
 */
class CURewardActivity : BaseFragmentActivity() {

	override fun createFragment(): Fragment {
		return CuRecallRewardFragment()
	}

	override fun isTitleBarVisible(): Boolean {
		return false
	}

	override fun shouldShowBackButton(): Boolean {
		return false
	}

	override fun isStatusBarPlaceholderEnabled(): Boolean {
		return false
	}

}
