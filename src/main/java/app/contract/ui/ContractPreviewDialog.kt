/*
 * A full-screen dialog draws a contract card from a ContractDetailBean and lets the user save it
 * as an image. The companion show puts the bean into arguments. onViewCreated reads it, fills the
 * level text, background images, header and oath, then wires close and save. Saving asks for
 * storage write permission. On grant it captures the scroll view into a bitmap and saves it, and
 * on denial it shows a toast and opens the app's settings page.
 */
package app.contract.ui

import app.analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import base.BaseDialogFragment
import app.ui.binding.ContractPreviewBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.user.contract.ContractDetailBean
import ui2.ScreenshotSaver
import ui2.getAppColor
import ui2.showFragmentToast
import app.contract.view.bindContractDetail
import app.contract.view.bindOathText
import app.image.ImageLoaderHolder
import navigation.ActivityNavigator
import permission.PermissionCallback
import app.util.ActivityStackManager
import app.util.PermissionUtils
import app.util.ScreenUtils

/**
 * Extends BaseDialogFragment, whose setAttributes hook is used here to size the window.
 */
class ContractPreviewDialog : BaseDialogFragment() {

    companion object {
        fun show(detail: ContractDetailBean?) {
            // Throws if no FragmentActivity is on top of the stack.
            val parentActivity = ActivityStackManager.getInstance().topActivity as FragmentActivity
            ActivityNavigator.open(parentActivity,
                ContractPreviewDialog::class.java,
                bundleOf(Pair("bundle_contract_detail_bean", detail))
            )
        }
    }

    private var contractDetail: ContractDetailBean? = null
    private val mBinding by lazy { ContractPreviewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.baseFragmentDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        bindContractLevel()
        bindClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    private fun bindClickListeners() {
        mBinding.apply {
            closeIv.setOnClickListener { onCloseClick() }
            saveLocal.setOnClickListener { onSaveClick() }
        }
    }

    private fun bindContractLevel() {
        val mLevel = contractDetail?.level
        mBinding.apply {
            // The spacer is sized to the status bar height, so content starts below it in the
            // full-screen window.
            statusBar.layoutParams.height = ScreenUtils.getStatusBarHeight(context)
            // With no detail or level, null is formatted into the string.
            level.text = getString(R.string.txt_level_display, mLevel?.level)
            ImageLoaderHolder.getInstance()
                .loadRounded(context, blurBg, mLevel?.card_bg ?: "", 80)
            ImageLoaderHolder.getInstance().load(context, bg, mLevel?.card_bg)
            ImageLoaderHolder.getInstance().load(context, maxBg, mLevel?.card_max_level_bg)
            bindContractDetail(header, parentFragmentManager, contractDetail, true)
            bindOathText(oath, parentFragmentManager, contractDetail, true)
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onSaveClick() {

        saveContractImage()
        // Runs after the permission request whatever its outcome, so every tap is logged.
        EventTracker.logClick(context, -6505L, 24)
    }

    private fun saveContractImage() {

        // The permission request and the saved file use the top activity, not this fragment's
        // host.
        val parentActivity = ActivityStackManager.getInstance().topActivity as FragmentActivity
        PermissionUtils.requestPermissions(parentActivity, object : PermissionCallback() {
            override fun onResult(result: Boolean) {
                super.onResult(result)
                if (result) {
                    val bitmap = ScreenshotSaver
                        .captureScrollView(mBinding.scroll, getAppColor(R.color.trans))
                    ScreenshotSaver.saveScreenshot(parentActivity, bitmap, true)
                } else {
                    showFragmentToast(
                        this@ContractPreviewDialog,
                        R.string.txt_need_storage_permission
                    )
                    // Sends the user to the app details screen so the permission can be granted by
                    // hand.
                    PermissionUtils.openAppDetails(parentActivity)
                }
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    private fun readArguments() {
        arguments?.apply {
            contractDetail = getParcelable("bundle_contract_detail_bean")
        }
    }
}
