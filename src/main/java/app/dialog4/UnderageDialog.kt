/*
 * Non-cancelable age check dialog: the underage choice finishes the hosting activity, while the
 * adult choice only dismisses. Views are inflated lazily and set up in onCreate, before
 * onCreateView returns the same binding root. Each choice reports an exposure when created and a
 * click when tapped, each under its own operation id.
 */
package app.dialog4

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.analytics.EventTracker
import app.ui.binding.AdultCheckDialogBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanBuilder
import ui2.getString2

class UnderageDialog : BaseDialogFragment() {

    /**
     * Inflated on first use, which is setupViews in onCreate, and onCreateView then reuses the
     * same instance.
     */
    private val binding by lazy {
        AdultCheckDialogBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Shows a new dialog tagged with the class's simple name.
         */
        fun show(manager: FragmentManager) {
            val dialog = UnderageDialog()
            dialog.show(
                manager,
                UnderageDialog::class.java.simpleName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches cannot dismiss it, so the user must pick one of the two
        // options.
        setCancelable(false)
        setupViews()
        bindClickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val metrics = resources.displayMetrics
        // Width is 75% of the screen width; for example, 1080 px gives 810.
        attributes.width = (metrics.widthPixels * .75).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun setupViews() {
        // Both exposures are reported on each onCreate, so a recreated dialog reports them again.
        reportExposure(-2220)
        reportExposure(-2221)
        binding.underageTxt.text = SpanBuilder()
            .append(getString2(R.string.txt_i_underage))
            .finish()
            .build()
    }

    private fun bindClickListeners() {
        binding.underageTxt.setOnClickListener { onExitClick(it) }
        binding.adultTxt.setOnClickListener { onConfirmClick(it) }
    }

    private fun onExitClick(view: View) {
        reportClick(-2220)
        // Finishes the whole host activity, not just this dialog.
        requireActivity().finish()
    }

    private fun onConfirmClick(view: View) {
        reportClick(-2221)
        dismiss()
    }


    /**
     * 上报按钮点击事件
     *
     * @param operationId 按钮ID
     */
    private fun reportClick(operationId: Long) {
        EventTracker.logClick(requireContext(), operationId, 30)
    }

    /**
     * 上报按钮曝光事件
     *
     * @param operationId 按钮ID
     */
    private fun reportExposure(operationId: Long) {
        EventTracker.logView(requireContext(), operationId, 30)
    }
}
