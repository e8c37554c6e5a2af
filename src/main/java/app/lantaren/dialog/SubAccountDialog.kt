/*
 * Shows a bottom dialog holding the account list, which back press and outside touches cannot
 * dismiss. onViewCreated gives the list one fixed-height row per account, capped at 80% of screen
 * height. When UserSession has no account info, it returns early and leaves the list height
 * unchanged.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.notice.filter.UserSession
import app.ui.binding.SelectSubAccountDialogBinding
import app.util.ScreenUtils
import base.BaseDialogFragment
import cn.ixririo.dbeat.R

class SubAccountDialog : BaseDialogFragment() {
    private lateinit var binding: SelectSubAccountDialogBinding

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectSubAccountDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the dialog together with its view, without failing if state was already saved.
        dismissAllowingStateLoss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accountInfo = UserSession.accountInfo ?: return
        // There is one row per sub-account plus one. For example, 3 sub-accounts with dpToPx(105)
        // = 315 give 4 × 315 = 1260 px, which is kept because it is under 0.8 × 2400 = 1920 on a
        // 2400 px screen.
        val total = accountInfo.sub_account_cnt + 1
        val height = ScreenUtils.dpToPx(105) * total
        val preferredHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
        binding.accountListView.layoutParams.height = Math.min(height, preferredHeight)
    }

    companion object {
        /**
         * Each call adds a new instance tagged with the class name; commit() applies the
         * transaction asynchronously.
         */
        fun show(activity: FragmentActivity) {
            val dialog = SubAccountDialog()

            // 添加到 FragmentManager
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, SubAccountDialog::class.java.name)
                .commit()
        }
    }
}
