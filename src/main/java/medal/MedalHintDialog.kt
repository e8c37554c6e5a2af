/*
 * Centered dialog that shows a medal hint from a view binding and closes when its cancel icon is
 * tapped; callers open it through the companion show.
 */
package medal

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import app.autoclear.AutoClearValues

import base.BaseDialogFragment

import app.ui.binding.MedalHintBinding as DialogMedalHintBinding

/**
 * 勋章提示弹窗
 */
class MedalHintDialog : BaseDialogFragment() {

    /**
     * The binding is created lazily from the fragment's layoutInflater on first access, so
     * onCreateView returns its root and does not use the passed inflater.
     */
    private val mBinding: DialogMedalHintBinding by AutoClearValues.create {
        DialogMedalHintBinding.inflate(layoutInflater)
    }

    fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.medalCancelIv.setOnClickListener(this::onCloseClicked)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.run {
            gravity = Gravity.CENTER;
            // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
            // 1080*4 = 4320, then 4320/6 = 720 pixels, two thirds of the width.
            width = resources.displayMetrics.widthPixels * 4 / 6;
        }
    }

    companion object {

        fun show(manager: FragmentManager) {
            val fragment = MedalHintDialog()
            fragment.show(manager, MedalHintDialog::class.java.name)
        }
    }
}
