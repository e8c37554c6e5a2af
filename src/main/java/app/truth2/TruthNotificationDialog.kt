/*
 * A centered dialog that shows one truth game notification. The caller's show() puts a
 * TruthNotificationAttachment into the arguments. onViewCreated reads it back, fills the title,
 * icon and description from its fields, and wires the button that dismisses the dialog.
 * readAttachment must run before bindNotification, because binding reads the field it sets.
 */
package app.truth2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.TruthMcNotificationBinding
import base.BaseDialogFragment
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.im.custom.truth.fetchGameIconByType
import cn.lannenia.im.custom.truth.getGameTitleStr
import bundle.BundleUtils

class TruthNotificationDialog : BaseDialogFragment() {

    private val binding by lazy { TruthMcNotificationBinding.inflate(layoutInflater) }

    private var attachment: TruthNotificationAttachment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readAttachment()
        bindNotification()
        bindCloseButton()
    }

    override fun setAttributes(winLayoutParams: WindowManager.LayoutParams) {
        super.setAttributes(winLayoutParams)
        winLayoutParams.gravity = Gravity.CENTER
    }

    private fun bindCloseButton() {
        binding.truthIKnowTxt.setOnClickListener {
            this@TruthNotificationDialog.dismiss()
        }
    }

    private fun bindNotification() {
        binding.apply {
            // Each field is read with a safe call, so a missing attachment passes nulls to the
            // title and icon helpers and the description.
            truthTitleTxt.text = getGameTitleStr(attachment?.sender, attachment?.receiver, true)
            // Marks the title as selected, the state a TextView needs to run a marquee if its
            // layout asks for one.
            truthTitleTxt.isSelected = true
            truthTypeIv.setBackgroundResource(fetchGameIconByType(attachment?.game_type))
            truthContentTxt.text = attachment?.game_desc
        }
    }

    private fun readAttachment() {
        // Returns null when the arguments or the key are absent, leaving the dialog to bind from
        // nulls.
        attachment = arguments?.getParcelable("bundle_truth_notification_attachment")
    }

    companion object {

        fun show(supportFragmentManager: FragmentManager, attachment : TruthNotificationAttachment) {
            val dialog = TruthNotificationDialog().apply {
                // This key must match the one readAttachment reads.
                arguments = BundleUtils.bundleOf("bundle_truth_notification_attachment" to attachment)
            }
            dialog.show(supportFragmentManager, TruthNotificationDialog::class.java.simpleName)
        }
    }
}
