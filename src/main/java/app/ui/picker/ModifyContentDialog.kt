/*
 * Presents an edit dialog, opened through Launcher.show, whose title, hint, character limit,
 * gravity and confirm action all depend on the integer modifyType in its arguments. show packs the
 * initial text and both type codes into a Bundle. onCreate copies the codes into fields, and
 * onViewCreated prefills the text and picks the limit. On confirm, non-empty text goes to one of
 * three destinations chosen by modifyType and the dialog dismisses; empty text shows a message and
 * keeps it open.
 */
package app.ui.picker

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.settings2.ChangedInfoViewModel
import app.ui.binding.EditNickBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ChangedInfo
import model.LoveRecord
import ui2.ForbiddenCharFilter
import ui2.LogUtil
import ui2.getString2
import ui2.showFragmentMessage
import unnamed.ModifyDYIdEvent

class ModifyContentDialog : BaseDialogFragment() {
    private var modifyType = 0
    private var operatorType = 0
    /**
     * Fallback limit for types other than 9 and 10; onViewCreated shadows it with a local of the
     * same name.
     */
    private var maxLength = 8
    companion object Launcher {
        /**
         * operatorType defaults to -1 here, but if the arguments lack the key, onCreate's getInt
         * yields 0.
         */
        fun show(fragmentManager: FragmentManager, modifyType: Int = 0, content: String?, operatorType: Int = -1) {
            val dialog = ModifyContentDialog()
            val bundle = Bundle()
            bundle.putString("content", content)
            bundle.putInt("bundle_modify_type", modifyType)
            bundle.putInt("bundle_operator_type", operatorType)
            dialog.arguments = bundle
            dialog.show(fragmentManager, ModifyContentDialog::class.java.name)
        }
    }

    /**
     * Inflated lazily on first access from onCreateView, using the fragment's own layoutInflater
     * rather than the one passed in.
     */
    private val binding: EditNickBinding by lazy {
        EditNickBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.no_background_dialog)
        val bundle = arguments
        bundle?.let {
            modifyType = it.getInt("bundle_modify_type")
            operatorType = it.getInt("bundle_operator_type")
        }
        this.isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Other types leave the title and hint as the layout defines them.
        if (modifyType == 9) {
            binding.tvTitle.text = getString2(R.string.txt_edit_love_nike)
            binding.etContent.hint = getString2(R.string.hint_input_max_ten)
        } else if (modifyType == 10) {
            binding.tvTitle.text = getString2(R.string.hint_dy_id_input)
            binding.etContent.hint = getString2(R.string.hint_dy_id_input)
        }

        bindClickListeners()
        val params = binding.csContainer.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = 0.73f
        val bundle = arguments
        var content: String? = null
        if (bundle != null) {
            content = bundle.getString("content")
        }

        binding.etContent.setText(content)
        // Puts the cursor after the prefilled text, so "abc" gives selection 3; skipped for null
        // or empty content.
        if (!content.isNullOrEmpty()) {
            binding.etContent.setSelection(content.length)
        }
        // Type 9 allows 10 characters, type 10 allows 20, and anything else allows 8.
        val maxLength = when (modifyType) {
            9 -> 10
            10 -> 20
            else -> this.maxLength
        }
        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength), ForbiddenCharFilter())
    }

    private fun bindClickListeners() = with(binding) {
        bottomButton.tvConfirm.setOnClickListener { view ->
            onConfirmClick(view)
        }
        bottomButton.tvCancel.setOnClickListener { view ->
            onCancelClick(view)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val content = binding.etContent.text.toString()
        // Empty text keeps the dialog open, since the return skips the dismiss below.
        if (TextUtils.isEmpty(content)) {
            showFragmentMessage(this, getString2(R.string.toast_content_not_null))
            return
        } else {
            when (modifyType) {
                9 -> {
                    LogUtil.logCls(LoveRecord(operatorType, content))
                }
                10 -> {
                    LogUtil.logCls(ModifyDYIdEvent(content))
                }
                else -> {
                    // The view model comes from the activity's provider, so the posted info
                    // reaches any observer sharing that activity scope.
                    val viewModel = requireActivity().run {
                        ViewModelProvider(this)[ChangedInfoViewModel::class.java]
                    }
                    viewModel.postInfo(ChangedInfo(modifyType, content))
                }
            }
        }
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Types 0, 9 and 10 center the dialog; every other type anchors it to the bottom.
        attributes.gravity = when (modifyType) {
            9 -> Gravity.CENTER
            0 -> Gravity.CENTER
            10 -> Gravity.CENTER
            else -> Gravity.BOTTOM
        }
    }

}
