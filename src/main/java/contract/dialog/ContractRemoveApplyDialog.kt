/*
 * Shows an incoming request to remove a contract and sends the user's agreement or refusal back
 * through ContractRepository. The request arrives as a ContractRemoveApplyAttachment under the
 * "object" argument; if it is missing, the dialog closes as soon as its view is built. Back
 * presses and outside taps are turned off, so the dialog closes only when the request ends, either
 * way. Calls still running are disposed in onDestroyView.
 */
package contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.ImageLoaderHolder
import app.toast2.ToastUtil
import app.ui.binding.ContractUpdateBinding
import base.BaseDialogFragment
import cn.ralvitor.retrofit.response.HttpResponse
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment
import request.RequestCallback2

class ContractRemoveApplyDialog: BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws because it is lateinit.
     */
    lateinit var mBinding: ContractUpdateBinding
    /**
     * Each dialog has its own repository, so disposeAll in onDestroyView clears only this dialog's
     * requests.
     */
    private val repository = ContractRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = false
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

        // The attachment supplies the avatars, the description text and the rid sent back to the
        // server.
        val attachment = arguments?.getParcelable<ContractRemoveApplyAttachment>("object")
        if (attachment == null) {
            dismiss()
            return
        }
        // Fewer than two avatars makes the indexing throw; the empty catch swallows that, and any
        // loader error, so the text and buttons below are still set up.
        try {
            ImageLoaderHolder.getInstance().load(context, mBinding.avatarImg1, attachment.avatars[0])
            ImageLoaderHolder.getInstance().load(context, mBinding.avatarImg2, attachment.avatars[1])
        } catch (e: Exception) {
        }
        mBinding.closeImg.visibility = View.GONE
        mBinding.contractCreateTxt.text = getString(R.string.contract_remove_apply)
        mBinding.contractContentTxt.text = attachment.getDesc(false)
        // The confirm button carries the refusal and the cancel button carries the agreement; the
        // listeners below follow the labels, not the view ids.
        mBinding.confirmTxt.text = getString(R.string.dont_agree)
        mBinding.confirmTxt.setOnClickListener {
            onRejectClick(attachment, it)
        }
        mBinding.cancelTxt.text = getString(R.string.agree_remove)
        mBinding.cancelTxt.setOnClickListener {
            onAgreeClick(attachment, it)
        }
    }

    private fun onRejectClick(attachment: ContractRemoveApplyAttachment, view: View) {
        respondToRemoval(attachment.rid, false)
    }

    private fun onAgreeClick(attachment: ContractRemoveApplyAttachment, view: View) {
        respondToRemoval(attachment.rid, true)
    }

    /**
     * Both outcomes close the dialog, and an error first shows its message, so a failed answer is
     * not offered again. The UI work is posted through the activity because the callbacks may
     * arrive off the main thread; if the activity is gone, nothing runs.
     */
    private fun respondToRemoval(rid: Long, agree: Boolean) {
        repository.setContractStatus(rid, agree, object : RequestCallback2<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                activity?.runOnUiThread { dismiss() }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                activity?.runOnUiThread {
                    val context = requireContext()
                    ToastUtil.showTextIn(context, e.message)
                    dismiss()
                }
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
