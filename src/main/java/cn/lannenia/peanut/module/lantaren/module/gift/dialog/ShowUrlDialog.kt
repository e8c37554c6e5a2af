/*
 * Shows a centered dialog with a close icon and a button. On press, the button logs a click, posts
 * a GetButtonClickEvent on the default EventBus, shows the stored string as a toast through
 * AppRouter and dismisses. The string travels from show() to onViewCreated in the arguments bundle
 * under the key "object".
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.analytics.EventTracker
import app.deeplink.AppRouter
import app.ui.binding.NotEnoughBeanDialogBinding
import base.BaseDialogFragment
import event.GetButtonClickEvent
import org.greenrobot.eventbus.EventBus

class ShowUrlDialog : BaseDialogFragment() {

    /**
     * Inflated lazily from the fragment's own layoutInflater on first access, so every later read,
     * including onCreateView, returns the same root view.
     */
    private val viewBinding: NotEnoughBeanDialogBinding by lazy {
        NotEnoughBeanDialogBinding.inflate(layoutInflater)
    }

    companion object {

        fun show(manager: FragmentManager, url: String) {
            try {
                val dialog = ShowUrlDialog()
                dialog.arguments = bundleOf(
                    Pair("object", url)
                )
                dialog.show(manager, ShowUrlDialog::class.java.name)
            }catch (e: Exception){

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.closeIcon.setOnClickListener { dismiss() }
        // The view and the later click are logged with the same two arguments, so the impression
        // and the button press share one identifier pair.
        EventTracker.logView(requireContext(), -611L, 21)
        viewBinding.getButtonText.setOnClickListener {
            EventTracker.logClick(requireContext(), -611L, 21)
            EventBus.getDefault().post(GetButtonClickEvent())
            // Falls back to an empty string when the arguments bundle or the "object" key is
            // absent.
            AppRouter.showToast(arguments?.getString("object") ?:"")
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
        }
    }
}
