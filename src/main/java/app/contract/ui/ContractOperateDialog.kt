/*
 * A full-width dialog anchored to the bottom of the screen offers actions on one contract:
 * toggling default, hidden and level-visibility flags, sharing, opening the other user's profile,
 * forced removal and cancelling. The companion show packs the contract wrapper, a force-remove int
 * and a detail bean into arguments. onViewCreated reads them back, labels the toggles from the
 * current flags and wires the clicks. Toggle clicks send presenter.editContract an operation code
 * chosen from the current flag. The three overridden ContractView callbacks that do something each
 * end in onOperateSuccess, which toasts and dismisses.
 */
package app.contract.ui

import app.analytics.EventTracker
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ContractOperatorDialogBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.module.user.contract.ContractDetailBean
import com.lannenia.base.fragment.LifecyclePresenterFragment
import ui2.LogUtil
import ui2.getString2
import ui2.showFragmentMessage
import contract.ContractView
import app.contract.ContractPresenter
import model.RankHolder
import model.ScoreHolder
import navigation.ActivityNavigator
import contract.dialog.ContractRelieveDialog
import app.deeplink.AppRouter
import app.util.ActivityStackManager

/**
 * A presenter-backed fragment that also implements ContractView, so the presenter it creates from
 * getPresenterClass/getViewClass can call back into it.
 */
class ContractOperateDialog : LifecyclePresenterFragment<ContractPresenter, ContractView>(),
    ContractView {

    companion object {
        fun show(
            contractInfoWrapper: ContractInfoWrapper?,
            forceRemove: Int,
            detail: ContractDetailBean?,
        ) {
            // The cast throws if the top activity is missing or is not a FragmentActivity, so show
            // must only be called while such an activity is in front.
            val parentActivity = ActivityStackManager.getInstance().topActivity as FragmentActivity
            // The three bundle keys must match the ones readArguments uses, or the dialog opens
            // with empty fields.
            ActivityNavigator.open(parentActivity,
                ContractOperateDialog::class.java,
                bundleOf(
                    Pair("bundle_contract_info_wrapper", contractInfoWrapper),
                    Pair("bundle_force_remove", forceRemove),
                    Pair("bundle_contract_detail_bean", detail))
            )
        }
    }

    /**
     * Keeps 100 only when arguments is null, because getInt returns 0 for a missing key.
     */
    private var forceRemove: Int = 100
    private var contractInfo: ContractInfoWrapper? = null
    private var contractDetail: ContractDetailBean? = null
    /**
     * Inflated on first access, which happens in onCreateView, so the binding lives as long as the
     * fragment instance.
     */
    private val mBinding by lazy { ContractOperatorDialogBinding.inflate(layoutInflater) }

    override fun getPresenterClass(): Class<ContractPresenter> = ContractPresenter::class.java

    override fun getViewClass(): Class<ContractView> = ContractView::class.java

    /**
     * Flips is_default on the in-memory wrapper: 0 becomes 2 and any other value becomes 0. This
     * mirrors the code that onEditDefaultClick sent.
     */
    override fun showLoading2() {
        contractInfo?.apply {
            is_default =
                if (contractInfo?.is_default == 0) 2 else 0
        }
        onOperateSuccess()
    }

    override fun hideLoading2() {
        // Posts the inverted hide state without changing contractInfo, for example is_hide 0 posts
        // RankHolder(1).
        LogUtil.post(RankHolder(if (contractInfo?.is_hide == 0) 1 else 0))
        onOperateSuccess()
    }

    override fun showError() {
        // Posts the inverted level-hide state the same way, for example is_level_hide 1 posts
        // ScoreHolder(0).
        LogUtil.post(ScoreHolder(if (contractInfo?.is_level_hide == 0) 1 else 0))
        onOperateSuccess()
    }

    override fun showContracts(
        unlock: String,
        level: Int,
        backgroundUrl: ContractInfoWrapper?,
        valneVo: ArrayList<ContractInfoWrapper>,
    ) {
    }

    override fun showEmptyState() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = mBinding.root

    /**
     * readArguments must run before refreshLabels, since every label is chosen from contractInfo.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        refreshLabels()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
    }

    private fun bindClickListeners() {
        mBinding.apply {
            setDefaultTxt.setOnClickListener { onEditDefaultClick() }
            displayContractTxt.setOnClickListener { onHideClick() }
            contractCardTxt.setOnClickListener { onShareClick() }
            levelOperatorTxt.setOnClickListener { onLevelHideClick() }
            lookOverProfileTxt.setOnClickListener { onRemoveRoleClick() }
            dissolutionTxt.setOnClickListener { onForceRemoveClick() }
            cancelTxt.setOnClickListener { onCancelClick() }
        }
    }

    /**
     * A null contractInfo makes each comparison false, so each toggle shows its second label, such
     * as cancel_default.
     */
    private fun refreshLabels() {
        mBinding.apply {
            setDefaultTxt.text = getString(
                if (contractInfo?.is_default == 0) R.string.set_default else R.string.cancel_default
            )
            displayContractTxt.text = getString(
                if (contractInfo?.is_hide == 0) R.string.hide_contract else R.string.show_contract
            )
            levelOperatorTxt.text = getString(
                if (contractInfo?.is_level_hide == 0) R.string.level_hide_contract else R.string.level_show_contract
            )
        }
    }

    private fun readArguments() {
        arguments?.apply {
            forceRemove = getInt("bundle_force_remove")
            contractInfo = getParcelable("bundle_contract_info_wrapper")
            contractDetail = getParcelable("bundle_contract_detail_bean")
        }
    }

    /**
     * 设置默认契约
     */
    private fun onEditDefaultClick() {

        // A missing contract is sent with id 0L. The code is 0 when is_default is 0 and 2
        // otherwise.
        presenter.editContract(
            contractInfo?.id ?: 0L,
            if (contractInfo?.is_default == 0) 0 else 2
        )
    }

    /**
     * 是否隐藏展示契约（0=显示 1=隐藏）
     */
    private fun onHideClick() {

        // Sends code 3 when the contract is currently shown (is_hide 0) and 4 otherwise.
        presenter.editContract(
            contractInfo?.id ?: 0L,
            if (contractInfo?.is_hide == 0) 3 else 4
        )
    }

    /**
     * 分享我的契约
     */
    private fun onShareClick() {
        ContractPreviewDialog.show(contractDetail)
        // Logged after the preview has been requested, and this dialog then closes at once.
        EventTracker.logClick(context, -6504L, 24)
        dismiss()
    }

    /**
     * 等级是否公开展示（0=显示 1=隐藏）
     */
    private fun onLevelHideClick() {

        // Sends code 5 when the level is currently shown and 6 otherwise.
        presenter.editContract(contractInfo?.id ?: 0L,
            if (contractInfo?.is_level_hide == 0) {
                5
            } else {
                6
            })
    }

    /**
     * 查看对方主页
     */
    private fun onRemoveRoleClick() {

        // Falls back to uid 0L when there is no contract.
        AppRouter.openUserInfo(contractInfo?.uid ?: 0L)
        dismiss()
    }

    /**
     * 强制解除当前契约
     */
    private fun onForceRemoveClick() {
        // Does nothing without a contract. The relieve dialog gets the wrapper and forceRemove,
        // and its callback toasts and closes this dialog. It is added to the activity's fragment
        // manager, so it is not a child of this fragment.
        contractInfo?.apply {
            ContractRelieveDialog(this, forceRemove) {
                onOperateSuccess()
            }.show(
                requireActivity().supportFragmentManager,
                ContractRelieveDialog::class.java.simpleName
            )
        }
    }

    /**
     * 关闭弹窗
     */
    private fun onCancelClick() {
        dismiss()
    }

    /**
     * 用户操作成功回调
     */
    private fun onOperateSuccess() {

        // The toast is issued before dismiss, while this fragment is still attached.
        showFragmentMessage(this, getString2(R.string.toast_operator_success))
        dismiss()
    }
}
