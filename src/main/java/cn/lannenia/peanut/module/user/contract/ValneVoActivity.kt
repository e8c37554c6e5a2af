/*
 * Shows the contract wall screen by hosting ValneVoFragment, passing it the uid from the launching
 * intent, and styling the shared title bar. Tapping the right-hand icon swaps in
 * ContractRuleFragment on the back stack. A fragment lifecycle callback rewrites the title and
 * icon visibility whenever a fragment's view is created, so coming back from the rules restores
 * the wall's title and icon.
 */
package cn.lannenia.peanut.module.user.contract

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment

import velbevan.ContractRuleFragment
import velbevan.ValneVoFragment

import app.util.ScreenUtils

import ui2.getString2

/**
 * 契约墙
 */
@Route(path = "/me/contract_wall")
class ValneVoActivity : BaseFragmentActivity() {

    /**
     * The uid extra defaults to 0 when the intent lacks it, and is forwarded to the fragment under
     * the same key.
     */
    override fun createFragment(): BaseFragment = ValneVoFragment().also {
        val bundle = Bundle()
        bundle.putLong("uid", intent.getLongExtra("uid", 0))
        it.arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString2(R.string.txt_contract_wall))
        setTitleColor(R.color.white)
        setStatusBarStyle(3)
        setRightIconResource(R.drawable.bar_icon_question_white)
        setRightIconVisible(true)
        onBtnMoreRightClick {
            // Replacing into frame_layout with addToBackStack lets the back button pop the rules
            // and bring the previous fragment back instead of closing the activity.
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.frame_layout, ContractRuleFragment(), ContractRuleFragment::class.java.name)
            transaction.addToBackStack(null)
            transaction.commit()
        }
        setRootBackgroundRes(R.drawable.shape_contract_bg)
        // The status bar spacer view is sized by hand to the device's status bar height.
        findViewById<View>(R.id.view_status_bar).layoutParams.height =
            ScreenUtils.getStatusBarHeight(this)
        // Passing false tracks only fragments held directly by this manager, not nested child
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                // Any fragment other than ValneVoFragment, such as the rules page, hides the
                // question icon and shows the help title.
                if (f is ValneVoFragment) {
                    setRightIconVisible(true)
                    setTitleText(getString2(R.string.txt_contract_wall))
                } else {
                    setRightIconVisible(false)
                    setTitleText(getString2(R.string.txt_contract_wall_help))
                }
            }
        }, false)
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean = false
}
