/*
 * Shows a full-screen, non-cancelable rules dialog for the rare gift pack. It loads three images
 * from config URLs and shows the pack's rule text, falling back to a string resource when the rule
 * is empty. The companion show replaces any instance under the class-name tag, the same way
 * RareGiftPackDialog2 does. Both close icons simply dismiss the dialog. It reads the pack from
 * AudioController when its view is created, so the text follows whatever that call returns at that
 * moment.
 */
package app.dialog3

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.config2.AppConfigHolder as ConfigHolder
import app.image.ImageLoaderHolder
import app.ui.binding.RareGiftPackDescBinding
import audio.AudioController
import base.BaseDialogFragment
import cn.ixririo.dbeat.R

/**
 * 稀有礼包规则弹窗
 */
class RareGiftPackRuleDialog : BaseDialogFragment() {
    companion object {
        /**
         * Dismisses an existing dialog under the same tag first, so a second open replaces the
         * first; exceptions from show are printed and swallowed.
         */
        fun show(fm: FragmentManager) {
            val old =
                fm.findFragmentByTag(RareGiftPackRuleDialog::class.java.name) as? RareGiftPackRuleDialog
            old?.dismissAllowingStateLoss()

            try {
                RareGiftPackRuleDialog().show(fm, RareGiftPackRuleDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inflated lazily from the fragment's layoutInflater when getView first reads it.
     */
    private val binding: RareGiftPackDescBinding by lazy {
        RareGiftPackDescBinding.inflate(this.layoutInflater)
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches are ignored, so once bound, leftCloseIv and closeIv are
        // the only ways to close it.
        isCancelable = false
        bindData()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
    }

    private fun bindData() {
        // Without pack info, no image, text or click listener is set.
        val pack = AudioController.getRareGiftPackInfo() ?: return
        binding.apply {
            ImageLoaderHolder.getInstance()
                .load(context, popBgIv, ConfigHolder.rareGiftPackBgUrl())
            ImageLoaderHolder.getInstance()
                .load(context, titleIv, ConfigHolder.rareGiftPackTitleUrl())
            ImageLoaderHolder.getInstance()
                .load(context, descBgIv, ConfigHolder.rareGiftPackDescBgUrl())

            // TextUtils.isEmpty treats null and empty alike, so both fall back to
            // R.string.txt_rare_gift_pack_desc.
            contentTv.text = if (TextUtils.isEmpty(pack.rule)) {
                getString(R.string.txt_rare_gift_pack_desc)
            } else {
                pack.rule
            }

            // The two icons differ only in their handler names; both end in dismiss().
            leftCloseIv.setOnClickListener { onCloseButtonClick(it) }
            closeIv.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }
}
