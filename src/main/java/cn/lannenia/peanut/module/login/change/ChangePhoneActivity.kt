/*
 * Runs the phone-number rebinding flow in two fragment steps, starting with the old-number check
 * and swapping to the new-number check once the shared view model reports a result. A fragment
 * lifecycle callback sets the screen title from whichever of the two fragments has just created
 * its view. The callback must be registered before the base class's onCreate runs, and the view
 * model observer is attached right after it.
 */
package cn.lannenia.peanut.module.login.change

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.phone.replace.ReplaceNewPhoneFragment
import app.phone.replace.ReplaceOldPhoneFragment
import viewmodel.ReplacePhoneViewModel
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

/**
 * app. 手机号码换绑
 */
class ChangePhoneActivity: BaseFragmentActivity() {

	override fun createFragment(): Fragment {
		return ReplaceOldPhoneFragment()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Registering before super.onCreate means the callback is already in place for any
		// fragment the base class adds there. The trailing false limits it to this manager's own
		// fragments, not their children.
		supportFragmentManager.registerFragmentLifecycleCallbacks(object :
			FragmentManager.FragmentLifecycleCallbacks() {
			override fun onFragmentViewCreated(
				fm: FragmentManager,
				f: Fragment,
				v: View,
				savedInstanceState: Bundle?
			) {
				super.onFragmentViewCreated(fm, f, v, savedInstanceState)
				when (f) {
					is ReplaceOldPhoneFragment -> {
						setTitle(getString(R.string.txt_phone_verification))
					}
					is ReplaceNewPhoneFragment -> {
						setTitle(getString(R.string.txt_new_phone_verification))
					}
				}
			}
		}, false)
		super.onCreate(savedInstanceState)
		// The view model is scoped to this activity, so any owner that asks this activity's
		// provider gets the same instance and its replacePhoneResult.
		ViewModelProvider(this)[ReplacePhoneViewModel::class.java].apply {
			// 旧手机号验证通过后切换到新手机号验证
			replacePhoneResult.observe(this@ChangePhoneActivity) {
				// Any non-null result replaces the container's fragment. No back-stack entry is
				// added, so Back does not return to the old-number step.
				it?.let {
					supportFragmentManager.beginTransaction()
						.replace(R.id.frame_layout, ReplaceNewPhoneFragment())
						.commit()
				}
			}
		}
	}

}
