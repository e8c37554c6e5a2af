/*
 * A small centered dialog with two choices: one only dismisses, and the other dismisses and then
 * routes to the note-publishing screen. The view comes from its own binding in onCreateView, so
 * getLayout returns 0.
 */
package app.note

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import app.deeplink.AppRouter
import app.ui.binding.DialogWelreRaRecommendPublishBinding
import base.BaseDialogFragment

/**
 * Shown on the first back tap of the day on the small-note screen: recommends throwing a note of one's own.
 */
class WelreRaRecommendDialog : BaseDialogFragment() {

    private val mBinding by AutoClearValues.create { DialogWelreRaRecommendPublishBinding.inflate(layoutInflater) }

    override fun getLayout(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recommendIThinkTxt.setOnClickListener { dismiss() }
        mBinding.recommendGoPublishNoteTxt.setOnClickListener {
            dismiss()
            // The route is opened with no extras, after the dismiss call.
            AppRouter.navigate("/message/issue_drifting_bottle", null)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The width is five sixths of the screen, so a 1080 px screen gives 900 px. The height
        // follows the content.
        attributes.width = resources.displayMetrics.widthPixels * 5 / 6
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }
}
