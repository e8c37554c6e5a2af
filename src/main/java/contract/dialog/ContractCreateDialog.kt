/*
 * Shows a blocking offer dialog for a new contract, built from a ContractCreateAttachment with two
 * avatars, a gift icon and a highlighted description. Both answer buttons start dimmed and
 * disabled while a three-second CountDownTimer counts down in countTimerTv, and they become active
 * when it finishes. Either button sends the decision through the dialog's own ContractRepository,
 * and ContractCreateCallback shows the result and dismisses the dialog.
 * ContractCreateLauncher.show dismisses any copy already under the same tag before showing a new
 * one. onDestroyView cancels the timer and disposes the repository, so no tick or request callback
 * reaches a destroyed view.
 */
package contract.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.image.ImageLoaderHolder
import app.ui.binding.DialogContractCreateBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ContractCreateAttachment
import request.RequestCallback2
import report.ContractReporter
import ui2.showFragmentMessage

class ContractCreateDialog(
    private val attachment: ContractCreateAttachment = ContractCreateAttachment(),
) : BaseDialogFragment() {
    lateinit var binding: DialogContractCreateBinding

    private val repository = ContractRepository()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Countdown value for onTick; it is read and then decremented, so the ticks show 3, 2, 1.
     */
    private var index = 3

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps cannot close it; the request callback dismisses it on completion
        // or error, or it closes at once when the system re-creates it (rotation, process restore):
        // the offer it answers is not kept.
        isCancelable = false
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogContractCreateBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        repository.disposeAll()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Avatars are loaded only when the list has at least two entries; with zero or one entry,
        // both image views keep their default content.
        if (attachment.avatars.isNotEmpty() && attachment.avatars.size >= 2) {
            ImageLoaderHolder.getInstance().load(context, binding.avatarImg1, attachment.avatars[0])
            ImageLoaderHolder.getInstance().load(context, binding.avatarImg2, attachment.avatars[1])
        }
        binding.giftIcon.visibility = View.VISIBLE
        ImageLoaderHolder.getInstance().load(context, binding.giftIcon, attachment.gift_icon)

        binding.createTxt.text = getString(R.string.contract_create)
        binding.contentTxt.text = attachment.getDescWithHighLight(requireContext())

        binding.contentBtn.setOnClickListener(this::onAgreeClick)
        binding.cancelTxt.setOnClickListener(this::onRejectClick)
        updateButtons(false)

        countDownTimer?.cancel()
        binding.countTimerTv.visibility = View.VISIBLE
        // Buttons stay disabled until the countdown has finished
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countTimerTv.text = getString(R.string.accept_holder, index--)
            }

            override fun onFinish() {
                binding.countTimerTv.visibility = View.GONE
                updateButtons(true)
            }
        }.also {
            it.start()
        }
    }

    private fun onAgreeClick(view: View) {
        submitDecision(true)
    }

    private fun onRejectClick(view: View) {
        submitDecision(false)
    }

    /**
     * The callback holds this dialog so it can show messages and dismiss it;
     * ContractRepository.updateContractStatus sends status 1 for accept and 0 for reject.
     */
    private fun submitDecision(isAccept: Boolean) {
        val rx = ContractCreateCallback(isAccept, this)
        repository.updateContractStatus(attachment.id, isAccept, rx)
    }

    /**
     * Both buttons always change together, and 0.6 alpha dims them while they are disabled.
     */
    private fun updateButtons(enabled: Boolean) {
        binding.contentBtn.alpha = if (enabled) 1f else 0.6f
        binding.contentBtn.isEnabled = enabled
        binding.cancelTxt.alpha = if (enabled) 1f else 0.6f
        binding.cancelTxt.isEnabled = enabled
    }

    companion object ContractCreateLauncher {
        private fun tagOf(): String = ContractCreateDialog::class.java.name

        /**
         * Finds a previous dialog by the class-name tag and dismisses it before showing the new
         * one. Any exception from the transaction, for example after state was saved, is caught
         * and dropped, and then nothing is shown.
         */
        fun show(fm: FragmentManager, attachmentBean: ContractCreateAttachment) {
            try {
                val tag = tagOf()
                val old = fm.findFragmentByTag(tag) as? DialogFragment
                old?.dismissAllowingStateLoss()
                ContractCreateDialog(attachmentBean).show(fm, tag)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Turns the request result into dialog actions. On success it toasts only for an accept; on an
     * error it shows the message, reports it with the failing method and dismisses; on completion
     * it dismisses.
     */
    private class ContractCreateCallback(
        private val agree: Boolean,
        private val dialog: ContractCreateDialog,
    ) : RequestCallback2<Any>() {

        override fun onRequestComplete() {
            super.onRequestComplete()
            dialog.dismiss()
        }

        override fun onRequestError(message: String?, method: String?) {
            super.onRequestError(message, method)
            showFragmentMessage(dialog, message)
            ContractReporter.reportCreateError(method, message)
            dialog.dismiss()
        }

        override fun onRequestSuccess(t: Any?) {
            super.onRequestSuccess(t)
            if (agree) {
                showFragmentMessage(dialog, dialog.getString(R.string.toast_contract_create_success))
            }
        }
    }
}
