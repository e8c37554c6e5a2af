/*
 * Shows a centered notice dialog with two actions: enterTv opens TeenagerModeActivity and gotTv
 * just closes the dialog.
 */
package app.lantaren.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.AdolescentHintBinding
import base.BaseDialogFragment
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity

/**
 * 青少年提示
 */
class TeenagerModeDialog : BaseDialogFragment() {
    private lateinit var binding: AdolescentHintBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdolescentHintBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.enterTv.setOnClickListener {
            // The activity is started only while the fragment is attached to a host activity, but
            // the dialog is dismissed in either case.
            activity?.let {
                startActivity(
                    Intent(
                        it, TeenagerModeActivity::class.java
                    )
                )
            }
            dismiss()
        }
        binding.gotTv.setOnClickListener { dismiss() }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Gravity is set after the base attributes are applied, so it overrides any gravity the
        // base class sets.
        attributes.gravity = Gravity.CENTER
    }
}
