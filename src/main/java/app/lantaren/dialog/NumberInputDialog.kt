/*
 * Asks for a whole number in a centred, frameless, cancellable dialog and hands a non-zero value
 * to the listener when it is confirmed. Both buttons close the dialog; confirming adds the parse
 * and callback first.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.EditGiftCountBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R

class NumberInputDialog : BaseDialogFragment() {

  /**
   * Optional; with no listener set, confirmed values are parsed and then dropped.
   */
  var listener: NumberPickListener? = null

  private val binding by lazy {
    EditGiftCountBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.no_background_dialog)
    setCancelable(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  /**
   * Wires both buttons, then sets matchConstraintPercentWidth to 0.73f so the container takes 73%
   * of the width its constraints allow.
   */
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.confirm.setOnClickListener {
      onConfirmClick(it)
    }
    binding.cancel.setOnClickListener {
      onCancelClick(it)
    }

    // reset percent
    (binding.container.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.73f
  }

  override fun setAttributes(params: WindowManager.LayoutParams) {
    super.setAttributes(params)
    params.gravity = Gravity.CENTER
  }

  private fun onConfirmClick(view: View?) {
    val text = binding.content.text
    if (text != null && !text.isEmpty()) {
      try {
        // For input "12" the listener gets 12, and "0" is skipped by the check below. Non-numeric
        // text or a value beyond Int range, such as "3000000000", throws and is ignored, and the
        // dialog still closes.
        val value = text.toString().toInt()
        if (value != 0) {
          listener?.onCountSelected(value)
        }
      } catch (_: Exception) {
      }
    }
    dismiss()
  }

  private fun onCancelClick(v: View?) {
    dismiss()
  }
}
