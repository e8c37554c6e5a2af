/*
 * Shows a centered dialog with a code entry view and reports the result to a GiftActionListener;
 * the confirm button is enabled only once input is complete. show builds the dialog with the title
 * and button text as arguments and attaches the listener. The listener is kept only in a field and
 * is cleared in onDestroyView. Cancel calls onCancel and always closes the dialog. Confirm passes
 * the entered content to onConfirm and closes unless onConfirm returns false.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.PassWordDialogBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.view.verify.VerificationCodeView

class PasswordDialog : BaseDialogFragment() {

    companion object {

        fun show(manager: FragmentManager, title: String, buttonTxt: String, dialogListener: GiftActionListener) {
            try {
                val dialog = PasswordDialog()
                dialog.setArguments(bundleOf(Pair("title", title), Pair("button_text", buttonTxt)))
                PasswordDialog.setListener(dialog, dialogListener)
                // Any exception while building or showing the dialog is caught and dropped, so the
                // caller gets no sign of failure.
                dialog.show(manager, PasswordDialog::class.java.name)
            } catch (e: Exception) {
                // Failures while showing the dialog are ignored
            }
        }

        fun setListener(dialog: PasswordDialog, dialogListener: GiftActionListener?) {
            dialog.listener = dialogListener
        }

        fun bindingOf(dialog: PasswordDialog): PassWordDialogBinding {
            return dialog.binding
        }

        fun onCancelClick(dialog: PasswordDialog, view: View) {
            dialog.listener?.onCancel()
            dialog.dismiss()
        }

        fun onConfirmClick(dialog: PasswordDialog, view: View) {
            val content = dialog.binding.verificationCodeView.getContent()
            val result = dialog.listener?.onConfirm(content)
            // A null listener counts as handled, so confirm always closes the dialog when no
            // listener is set. Only an explicit false from onConfirm keeps it open, so the user
            // can enter the code again.
            val handled = result ?: true
            if (handled) {
                dialog.dismiss()
            }
        }
    }

    private val binding by lazy { PassWordDialogBinding.inflate(layoutInflater) }
    private var listener: GiftActionListener? = null

    override fun getLayout(): Int {
        return R.layout.dialog_pass_word
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The arguments set in show fill the title and button text; missing arguments leave them
        // null.
        binding.titleText.setText(getArguments()?.getString("title"))
        binding.enterButtonText.setText(getArguments()?.getString("button_text"))
        binding.closeIcon.setOnClickListener(View.OnClickListener { onCancelClick(this, it) })
        binding.enterButtonText.setOnClickListener(View.OnClickListener { onConfirmClick(this, it) })
        // 2 is InputType.TYPE_CLASS_NUMBER, which gives a numeric keyboard.
        binding.verificationCodeView.setInputType(2)
        binding.verificationCodeView.setInputFinishedListener(object : VerificationCodeView.OnInputListener {
            // Any change before the code is complete dims and disables confirm; onInputComplete
            // restores full alpha and enables it.
            override fun onInputChange(index: Int) {
                PasswordDialog.bindingOf(this@PasswordDialog).enterButtonText.setAlpha(0.5f)
                PasswordDialog.bindingOf(this@PasswordDialog).enterButtonText.setEnabled(false)
            }

            override fun onInputComplete(content: String) {
                PasswordDialog.bindingOf(this@PasswordDialog).enterButtonText.setAlpha(1.0f)
                PasswordDialog.bindingOf(this@PasswordDialog).enterButtonText.setEnabled(true)
            }
        })
        // The confirm button starts dimmed until the code is complete.
        binding.enterButtonText.setAlpha(0.5f)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // 17 is Gravity.CENTER, so the dialog sits in the middle of the screen.
        attributes.gravity = 17
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.getRootLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener here means no callback reaches it once the view is gone, and the
        // dialog holds no reference to it.
        listener = null
    }
}
