/*
 * Full-screen dialog that shows one text passed in the "DESC" argument and dismisses itself when
 * the confirm text is tapped. show() first dismisses any instance already registered under the
 * class-name tag, then shows a new one.
 */
package app.lantaren.dialog2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.SleepRoomUnpackBinding
import base.BaseDialogFragment

class DescriptionDialog : BaseDialogFragment() {
    /**
     * Lazy, so the binding is inflated on the first getView call and then reused.
     */
    private val mBinding by lazy { SleepRoomUnpackBinding.inflate(layoutInflater) }
    private var desc: String = ""

    private fun setupViews() {
        mBinding.descText.text = desc
        mBinding.iKnowText.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * No layout id is given; the view comes from the binding root returned by getView.
     */
    override fun getLayout(): Int = 0
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument shows empty text.
        desc = arguments?.getString("DESC") ?: ""
        setupViews()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Width and height both match the parent, so the dialog covers the whole window with
            // its content centred.
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    companion object {
        fun show(desc: String?, mFragmentManager: FragmentManager) {
            // This is the same tag used in show below, so only one of these dialogs is kept at a
            // time.
            val oldDialog: DialogFragment? =
                mFragmentManager.findFragmentByTag(DescriptionDialog::class.java.name) as? DescriptionDialog
            if (oldDialog != null) {
                oldDialog.dismissAllowingStateLoss()
            }

            val dialog = DescriptionDialog()
            // Any exception from show, such as one thrown after state has been saved, is printed
            // and ignored, and no dialog appears.
            try {
                val bundle = Bundle()
                bundle.putString("DESC", desc)
                dialog.arguments = bundle
                dialog.show(mFragmentManager, DescriptionDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
