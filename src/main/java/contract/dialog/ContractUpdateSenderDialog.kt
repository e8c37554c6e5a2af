/*
 * Shows an offer to change a contract's sender and sends the user's answer through
 * ContractRepository. The offer is passed in through the constructor, not the arguments bundle,
 * which is why onCreate reacts to re-creation. Either button sends an answer. A failure shows the
 * server message and keeps the dialog open, so the user can try again; only a success closes it.
 * Calls still running are disposed when the view is destroyed.
 */
package contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.ImageLoaderHolder
import app.ui.binding.ContractUpdateBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ContractSenderUpdateAttachment
import request.RequestCallback2
import ui2.showFragmentMessage

/**
 * Because every parameter has a default, Kotlin also generates the no-argument constructor that
 * the fragment framework uses when it re-creates the dialog.
 */
class ContractUpdateSenderDialog(
    private val attachmentBean: ContractSenderUpdateAttachment = ContractSenderUpdateAttachment()
): BaseDialogFragment() {

    lateinit var mBinding: ContractUpdateBinding
    private val repository = ContractRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog closes only after a successful answer, or at once when the system re-creates
        // it (rotation, process restore): the offer it answers is not kept.
        isCancelable = false
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ContractUpdateBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        repository.disposeAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With fewer than two avatars, both image views keep their layout defaults.
        if (attachmentBean.avatars.isNotEmpty() && attachmentBean.avatars.size >= 2) {
            ImageLoaderHolder.getInstance().load(context, mBinding.avatarImg1, attachmentBean.avatars[0])
            ImageLoaderHolder.getInstance().load(context, mBinding.avatarImg2, attachmentBean.avatars[1])
        }
        mBinding.contractCreateTxt.text = getString(R.string.contract_update_sender)
        mBinding.contractContentTxt.text = attachmentBean.getDescWithHighLight(requireContext())
        // This button sends a refusal through updateSender rather than just closing the dialog;
        // the confirm button keeps its text from the layout.
        mBinding.cancelTxt.text = getString(R.string.cancel)
        mBinding.closeImg.visibility = View.GONE
        mBinding.confirmTxt.setOnClickListener {
            onConfirmClick(it)
        }
        mBinding.cancelTxt.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        updateSender(true)
    }

    private fun onCancelClick(view: View) {
        updateSender(false)
    }

    /**
     * Sends the attachment id with the agree flag. onFail shows the message and leaves the dialog
     * open, while onSuccess closes it.
     */
    private fun updateSender(agree: Boolean) {
        repository.updateContractStatus(attachmentBean.id, agree, object : RequestCallback2<Any>() {
            override fun onFail(message: String?, code: String?) {
                super.onFail(message, code)
                showFragmentMessage(this@ContractUpdateSenderDialog, message)
            }
            override fun onSuccess(t: Any?) {
                super.onSuccess(t)
                dismiss()
            }
        })
    }

    /**
     * Centres the dialog window on screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

}
