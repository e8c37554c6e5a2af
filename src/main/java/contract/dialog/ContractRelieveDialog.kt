/*
 * Asks the current user how to end an existing contract with the partner in a ContractInfoWrapper,
 * showing both avatars, the partner's name and level, and the diamond cost. Applying sends operate
 * code 1 at once, while forcing first opens a CommonDialog that states the cost, and only its
 * confirm action sends operate code 7. A successful request runs the caller's onSuccess and then
 * dismisses. A not-enough-diamonds error keeps the dialog open and opens recharging; any other
 * error toasts and dismisses. Back and outside taps are turned off, so the close image is the only
 * way out without a request.
 */
package contract.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.ImageLoaderHolder
import navigation.ActivityNavigator
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.ui.binding.ContractUpdateBinding
import app.lantaren.dialog.DefaultActionListener
import base.BaseDialogFragment
import cn.ralvitor.retrofit.response.HttpResponse
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import exception.ApiException
import request.RequestCallback2

class ContractRelieveDialog(
    val contract: ContractInfoWrapper,
    private val diamondCost: Int,
    val onSuccess: () -> Unit
) : BaseDialogFragment() {
    lateinit var binding: ContractUpdateBinding
    /**
     * Each dialog owns its repository, and onDestroyView disposes it so pending request callbacks
     * stop once the view is gone.
     */
    private val repository = ContractRepository()

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ContractUpdateBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        repository.disposeAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // avatarImg1 shows the partner's avatar and avatarImg2 shows the current user's avatar
        // from UserSession.
        ImageLoaderHolder.getInstance().load(context, binding.avatarImg1, contract.avatar)
        ImageLoaderHolder.getInstance().load(context, binding.avatarImg2, UserSession.getAvatar())

        binding.closeImg.setOnClickListener(this::onCancelClick)
        binding.contractCreateTxt.text = getString(R.string.contract_relieve)
        binding.contractContentTxt.text = getString(
            R.string.contract_relieve_content, contract.nick_name, contract.level.name
        )
        // The same diamondCost is shown here and repeated in the force confirmation message, so
        // the two always agree.
        binding.relievePayTv.visibility = View.VISIBLE
        binding.relievePayTv.text = getString(R.string.text_diamond_count, diamondCost)
        binding.confirmTxt.text = getString(R.string.contract_delete_force)
        binding.confirmTxt.setOnClickListener(this::onForceClick)
        binding.cancelTxt.text = getString(R.string.contract_delete_apply)
        binding.cancelTxt.setOnClickListener(this::onApplyClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onForceClick(view: View) {
        CommonDialog(requireContext())
            .withTitleText(getString(R.string.txt_consumption_diamond))
            .withMessageText(getString(R.string.txt_compulsion_rescind_hint, diamondCost))
            .withListener(ContractRelieveDismissCallback(this))
            .show()
    }

    /**
     * Sends the apply request directly, with no confirmation step.
     */
    private fun onApplyClick(view: View) {
        operateContract(contract.id, status = false)
    }

    // Operate code 7 relieves by force (costs diamonds), 1 applies for relieving
    private fun operateContract(id: Long, status: Boolean) {
        repository.operateContract(id, if (status) 7 else 1, object : RequestCallback2<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                // onSuccess runs before dismiss, while the dialog is still attached.
                onSuccess()
                dismiss()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // "6600": not enough diamonds, offer recharging
                if (e is ApiException && TextUtils.equals(e.code.toString(), "6600")) {
                    ToastUtil.showResource(R.string.diamond_not_enough_tip)
                    ActivityNavigator.openDialog(activity, RechargeDialog::class.java, null)
                } else {
                    ToastUtil.showTextIn(requireContext(), e.message)
                    dismiss()
                }
            }
        })
    }

    /**
     * As a Kotlin nested class it can call the dialog's private operateContract, and it does so
     * only when the user confirms the cost dialog.
     */
    private class ContractRelieveDismissCallback(
        private val dialog: ContractRelieveDialog
    ) : DefaultActionListener() {

        override fun onAction() {
            super.onAction()
            dialog.operateContract(dialog.contract.id, true)
        }
    }
}
