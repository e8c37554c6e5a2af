/*
 * Runs the teenager-mode screens as a small state machine. Fragments post state values into an
 * activity-scoped TeenagerModeViewModel. This activity observes modeLiveData and swaps the single
 * fragment in frame_layout and the title bar to match. On launch, an idle state becomes STATE_OPEN
 * when the stored teenager_mode flag is set; otherwise the intro screen shows.
 */
package cn.lannenia.peanut.module.user.teenager

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.ixririo.dbeat.R
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ActivityFramelayoutBinding as ActivityTeenagerModeBinding
import app.util.KvStore as PreferenceStore

class TeenagerModeActivity : BaseActivity(), Observer<Any> {

    private lateinit var mBinding: ActivityTeenagerModeBinding

    override fun getBarBackgroundColor(): Int = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityTeenagerModeBinding.inflate(layoutInflater)
        mBinding.containerLayout.setBackgroundColor(Color.WHITE)
        setContentView(mBinding.containerLayout)
        mBinding.includeTitleBar.btnBack.setOnClickListener(this::onBackClick)

        val model = ViewModelProvider(this).get(TeenagerModeViewModel::class.java)
        // Only an idle value is replaced, so a state the ViewModel kept across recreation is left
        // alone.
        if (model.modeLiveData.value == STATE_IDLE && PreferenceStore.getBoolean("teenager_mode"))
            model.modeLiveData.value = STATE_OPEN
        // Observing delivers the current value once the activity is started, which puts up the
        // first screen.
        model.modeLiveData.observe(this, this)
    }

    /**
     * The cast assumes every value posted to modeLiveData is an Int.
     */
    override fun onChanged(state: Any) {
        showState(state as Int)
    }

    private fun showState(state: Int) {
        when (state) {
            STATE_SET_PASSWORD -> {
                showFragment(SetPasswordFragment::class.java, false)
                setToolbarTitle(getString(R.string.teenager_setting_password), true)
            }

            STATE_CONFIRM_PASSWORD -> {
                showFragment(TeenagerExitFragment::class.java, false)
                setToolbarTitle(getString(R.string.txt_confirm_pwd), true)
            }

            STATE_OPEN -> {
                showFragment(TeenagerModeOpenFragment::class.java, false)
                setToolbarTitle(getString(R.string.teenager_mode), false)
            }

            STATE_CLOSE -> {
                showFragment(TeenagerPasswordFragment::class.java, false)
                setToolbarTitle(getString(R.string.teenager_mode_close), true)
            }

            else -> {
                showFragment(TeenagerModeIntroFragment::class.java, false)
                setToolbarTitle(getString(R.string.teenager_mode), true)
            }
        }
    }

    private fun setToolbarTitle(title: String, showBack: Boolean) {
        mBinding.includeTitleBar.tvTitle.text = title
        // INVISIBLE rather than GONE keeps the button's space in the bar.
        mBinding.includeTitleBar.btnBack.visibility = if (!showBack) View.INVISIBLE else View.VISIBLE
    }

    private fun showFragment(fragment: Class<out Fragment>, addToBackStack: Boolean) {

        val transaction = supportFragmentManager.beginTransaction()
        // replace removes the current fragment and uses the class name as the tag. Every call here
        // passes false, so state changes add no back-stack entries for back to undo.
        transaction.replace(R.id.frame_layout, fragment, null, fragment.name)
        if (addToBackStack)
            transaction.addToBackStack(null)
        transaction.commit()
    }


    private fun onBackClick(v: View) {
        onBackPressed()
    }

    companion object {
        val STATE_IDLE: Int = 0

        val STATE_SET_PASSWORD: Int = 1

        val STATE_CONFIRM_PASSWORD: Int = 2

        private val STATE_OPEN: Int = 3

        val STATE_CLOSE: Int = 4

    }
}
