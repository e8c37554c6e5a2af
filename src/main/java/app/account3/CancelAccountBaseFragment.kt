/*
 * Supplies the presenter wiring and a shared logout confirmation dialog for the cancel-account
 * screens. Subclasses override only the result callbacks they need, since the ones here are empty.
 * showLogoutConfirm reads the activity-scoped CancelStepViewModel, so its message can show text
 * entered on another step.
 */
package app.account3

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.account.CancelAccountCondition
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.lannenia.base.fragment.PresenterFragment
import app.lantaren.dialog.DefaultActionListener
import app.util.AppUtils

open class CancelAccountBaseFragment : PresenterFragment<CancelAccountPresenter, CodeView>(), CodeView {


    override fun getPresenterClass() = CancelAccountPresenter::class.java

    override fun getViewClass() = CodeView::class.java

    override fun onCancelAccountResult(r: Result<String?>) {

    }

    override fun onSendCodeResult(r: Result<Any?>) {
    }

    override fun onCancelConditionResult(r: Result<CancelAccountCondition?>) {
    }

    fun showLogoutConfirm(v: View, code: String) {
        // Scoped to the activity, so every fragment in the flow reads the same inputText.
        val viewModel = ViewModelProvider(requireActivity())[CancelStepViewModel::class.java]
        val inputText = viewModel.inputText.value
        CommonDialog(requireActivity())
            .withTitleText(AppUtils.getFormattedString(R.string.txt_confirm_logout))
            .withMessageText(if (inputText.isNullOrEmpty()) AppUtils.getFormattedString(R.string.hint_confirm_logout) else inputText)
            .withListener(object : DefaultActionListener() {
                override fun onAction() {
                    super.onAction()
                    // Disables the tapped view before the request so it cannot be sent twice. The
                    // callbacks here are empty, so re-enabling it is up to a subclass.
                    v.isEnabled = false
                    presenter.requestCancelAccount(code)
                }
            }).showDialog()
    }
}
