/*
 * Shows a full-screen, bottom-anchored dialog with a block of descriptive text and two controls
 * that close it. The text comes from AppPrefs.getPridaTecDesc(), or from R.string.text_pk_desc
 * when that value is null or empty. The companion show() first dismisses any instance already
 * registered under the class-name tag and then shows a fresh one. The close icon and the confirm
 * text share one click listener.
 */
package ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import app.ui.binding.VoiceRoomPkDescDialogBinding
import app.notice.filter.AppPrefs

class PkDescDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Lazy, so the view binding is inflated on first access, and getView and bindContent then work
     * on the same instance.
     */
    private val binding by lazy { VoiceRoomPkDescDialogBinding.inflate(layoutInflater) }

    override fun getLayout(): Int = 0

    override fun getView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View = binding.root

    override fun onClick(view: View?) {
        when (view?.id) {
            // The close icon and the confirm text do the same thing, and any other view id is
            // ignored.
            R.id.pk_desc_close_iv, R.id.pk_desc_confirm_tv -> {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Bottom gravity with MATCH_PARENT in both directions makes the dialog window fill the
        // screen.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object {
        fun show(mFragmentManager: FragmentManager) {
            val fragment =
                mFragmentManager.findFragmentByTag(PkDescDialog::class.java.name)
            // An instance already shown under the same tag is dismissed first, so calling show()
            // again replaces the dialog instead of stacking a second copy.
            if (fragment is PkDescDialog) {
                fragment.dismissAllowingStateLoss()
            }

            // Any exception thrown while showing is printed and swallowed, so a failed show leaves
            // no dialog and does not crash the caller.
            try {
                PkDescDialog().show(
                    mFragmentManager,
                    PkDescDialog::class.java.name
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindContent() {
        val pkDesc = AppPrefs.getPridaTecDesc()
        // TextUtils.isEmpty treats null and "" the same way, so either one falls back to the
        // bundled string resource.
        binding.descTv.text = if (TextUtils.isEmpty(pkDesc)) {
            getString(R.string.text_pk_desc)
        } else {
            pkDesc
        }
        binding.pkDescCloseIv.setOnClickListener(this)
        binding.pkDescConfirmTv.setOnClickListener(this)
    }
}
