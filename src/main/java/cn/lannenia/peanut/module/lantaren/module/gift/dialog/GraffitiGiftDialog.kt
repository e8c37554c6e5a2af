/*
 * Hosts the graffiti gift flow in a full-height bottom dialog. show() packs the gift id into the
 * arguments, and onViewCreated passes those arguments to a GraffitiGiftSeatDialog child placed in
 * the container. It also installs a back-key handler. That handler lets a GraffitiFragment child
 * decide whether to discard its drawing before anything closes.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogGraffitiBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import com.lannenia.work.bean.GiftBean
import gift.GraffitiFragment
import gift.GraffitiGiftSeatDialog

/**
 * 现场图绘礼物创建dialog
 */
class GraffitiGiftDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and dereferenced there with !!, so it is non-null only after the layout
     * has been inflated.
     */
    private var binding: DialogGraffitiBinding? = null

    companion object {
        /**
         * Any exception thrown while building or showing the dialog is swallowed, so callers get
         * no signal when it does not appear.
         */
        fun show(fragmentManager: FragmentManager, gift: GiftBean) {
            try {
                val dialog = GraffitiGiftDialog().apply {
                    arguments = bundleOf("id" to gift.id)
                }
                dialog.show(fragmentManager, GraffitiGiftDialog::class.java.name)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGraffitiBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole fragment arguments bundle, including the gift id, goes to the child as its
        // arguments; a null bundle is passed through unchanged.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                GraffitiGiftSeatDialog::class.java,
                arguments,
                "GraffitiMCDialog"
            )
            .commit()

        dialog?.apply {
            setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    val graffitiFragment =
                        childFragmentManager.findFragmentByTag("GraffitiGiftDialog") as? GraffitiFragment

                    // apply returns the fragment itself, so the elvis branch runs only when no
                    // GraffitiFragment is found under that tag. Returning true marks the back
                    // key-up as handled.
                    graffitiFragment?.apply {
                        if (!confirmDiscardDrawing()) {
                            restoreParentDialog()
                        }
                    } ?: dismissAllowingStateLoss()
                    true
                } else false

            }
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

}
