/*
 * Centered dialog that reads a WelfareInfoResponse from its arguments and fills the icon, name and
 * Android price. Without that argument the views keep their layout defaults. The whole argument
 * bundle is forwarded when navigating to RechargeDialog, so that screen receives the same
 * welfareInfo.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.ImageLoaderHolder
import app.ui.binding.WelfarePayDialogBinding
import base.BaseDialogFragment
import cn.lannenia.peanut.bean.WelfareInfoResponse
import navigation.ActivityNavigator

/**
 * Shows the welfare reward (icon, name, price) from the "welfareInfo" argument. Tapping the reward
 * opens the pay-channel dialog (RechargeDialog), which closes this one once paid.
 */
class WelfarePayDialog : BaseDialogFragment() {

    /**
     * lateinit, assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var mBinding: WelfarePayDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WelfarePayDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val welfareInfo: WelfareInfoResponse? = arguments?.getParcelable("welfareInfo")
        if (welfareInfo != null) {
            ImageLoaderHolder.getInstance().load(requireContext(), mBinding.rewardIconImg, welfareInfo.reward_icon)
            mBinding.rewardNameTxt.text = welfareInfo.reward_name
            // The Android price field is shown as given, with no formatting.
            mBinding.rewardPriceTxt.text = welfareInfo.reward_price_android
        }
        mBinding.clSurpriseBenefits.setOnClickListener {
            ActivityNavigator.navigate(activity, RechargeDialog::class.java, arguments)
        }
        mBinding.closeImg.setOnClickListener {
            // The close icon is the only explicit dismiss here.
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }
}
