/*
 * Shows a blocking dialog that asks the user to accept or reject a contract update described by a
 * ContractReceiverUpdateAttachment. It reuses the create dialog's layout with its own title: two
 * avatars, a gift icon, a highlighted description, and answer buttons that stay disabled through a
 * three-second countdown. Either answer posts status 1 or 0 with the attachment id through
 * ContractRepository.updateContractStatus. ContractUpdateCallback toasts on an accepted success,
 * reports errors and dismisses when the request completes. It checks isAdded first, since
 * onDestroyView cancels only the timer and the request can finish after the dialog is gone.
 */
package contract.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.ImageLoaderHolder
import app.ui.binding.DialogContractCreateBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ContractReceiverUpdateAttachment
import request.RequestCallback2
import report.ContractReporter
import ui2.showFragmentMessage

class ContractUpdateDialog(
    private val attachment: ContractReceiverUpdateAttachment = ContractReceiverUpdateAttachment(),
) : BaseDialogFragment() {
    lateinit var binding: DialogContractCreateBinding

    private val repository = ContractRepository()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read and then decremented on each tick, so the countdown text shows 3, 2, 1.
     */
    private var index = 3

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps cannot close it; only the request callback dismisses it, or it closes
        // at once when the system re-creates it (rotation, process restore): the update it answers is not kept.
        isCancelable = false
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogContractCreateBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Stopping the timer keeps onTick and onFinish from writing to a binding whose view is gone.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both avatars load only when at least two are present; with fewer, both views are left
        // untouched.
        if (attachment.avatars.isNotEmpty() && attachment.avatars.size >= 2) {
            ImageLoaderHolder.getInstance().load(context, binding.avatarImg1, attachment.avatars[0])
            ImageLoaderHolder.getInstance().load(context, binding.avatarImg2, attachment.avatars[1])
        }
        binding.giftIcon.visibility = View.VISIBLE
        ImageLoaderHolder.getInstance().load(context, binding.giftIcon, attachment.gift_icon)

        binding.createTxt.text = getString(R.string.contract_update_receiver)
        binding.contentTxt.text = attachment.getDescWithHighLight(requireContext())

        binding.contentBtn.setOnClickListener(this::onAgreeClick)
        binding.cancelTxt.setOnClickListener(this::onRejectClick)
        updateButtons(false)

        binding.countTimerTv.visibility = View.VISIBLE
        countDownTimer?.cancel()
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
     * Uses the same endpoint and payload as ContractCreateDialog; only the callback and its
     * messages differ.
     */
    private fun submitDecision(isAccept: Boolean) {
        val rx = ContractUpdateCallback(isAccept, this)
        repository.updateContractStatus(attachment.id, isAccept, rx)
    }

    /**
     * Both buttons change together, and 0.6 alpha dims them while they are disabled.
     */
    private fun updateButtons(enabled: Boolean) {
        binding.contentBtn.alpha = if (enabled) 1f else 0.6f
        binding.contentBtn.isEnabled = enabled
        binding.cancelTxt.alpha = if (enabled) 1f else 0.6f
        binding.cancelTxt.isEnabled = enabled
    }

    /**
     * Unlike the create dialog's callback, an error does not dismiss here; only onRequestComplete
     * does.
     */
    private class ContractUpdateCallback(
        private val agree: Boolean,
        private val dialog: ContractUpdateDialog,
    ) : RequestCallback2<Any>() {

        override fun onRequestComplete() {
            super.onRequestComplete()
            if (dialog.isAdded) {
                dialog.dismiss()
            }
        }

        override fun onRequestError(message: String?, method: String?) {
            super.onRequestError(message, method)
            showFragmentMessage(dialog, message)
            ContractReporter.reportUpdateError(method, message)
        }

        /**
         * The success toast appears only for an accept and only while the dialog is still
         * attached, since getString needs the fragment's context.
         */
        override fun onRequestSuccess(t: Any?) {
            super.onRequestSuccess(t)
            if (agree && dialog.isAdded) {
                showFragmentMessage(dialog, dialog.getString(R.string.toast_contract_switch_success))
            }
        }
    }
}
