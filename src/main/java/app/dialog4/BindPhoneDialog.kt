/*
 * Dialog that collects a phone number and a verification code, then binds the phone through
 * PhoneVerifyPresenter. The code button asks the presenter to send a code. The presenter answers
 * through the PhoneVerifyView overrides: it updates the countdown button, shows or hides loading,
 * and reports success in onPhoneBound. On success, onPhoneBound stores the phone in UserSession,
 * runs the optional callback and dismisses. The bind button's alpha tracks whether both fields are
 * filled. A bind click disables the button until hideLoading re-enables it. The presenter is
 * created in onViewCreated, and onDestroy relies on it already existing.
 */
package app.dialog4

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.EventTracker
import app.callback.CompletionCallback
import app.imagepicker.PhoneVerifyPresenter
import app.imagepicker.PhoneVerifyView
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.ui.binding.BindPhoneDialogBinding
import app.util.JsonBuilder
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.android.FragmentEvent

/**
 * 绑定手机号
 */
class BindPhoneDialog constructor(private val scene: String = "") : BaseDialogFragment(),
    PhoneVerifyView,
    View.OnClickListener {

    private val lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this)
    /**
     * Assigned in onViewCreated and read in onDestroy, so onViewCreated must run before the dialog
     * is destroyed.
     */
    private lateinit var presenter: PhoneVerifyPresenter
    /**
     * Optional callback, set through setResultCallback and invoked with the bound phone only on
     * success.
     */
    private var callback: CompletionCallback<String>? = null
    lateinit var binding: BindPhoneDialogBinding

    override fun getLayout(): Int {
        return R.layout.dialog_bind_phone
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BindPhoneDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's verification-code countdown when the dialog is destroyed.
        presenter.cancelCountdown()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centers the dialog after the base class has filled in the other attributes.
        attributes.gravity = Gravity.CENTER
    }

    fun setResultCallback(callback: CompletionCallback<String>) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener(this)
        binding.tvCode.setOnClickListener(this)
        binding.tvBind.setOnClickListener(this)
        // The presenter gets this dialog as its PhoneVerifyView, so its results arrive through the
        // overrides below.
        presenter = PhoneVerifyPresenter(context, this)
        // Both input fields recompute the bind button's look on every text change.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        EventTracker.logView(context, -6, 30)
    }


    private fun updateSubmitState() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        // Only alpha changes here, so the button stays clickable with an empty field. For example,
        // a code of only spaces trims to empty and gives 0.2, yet a click still reaches bindPhone.
        binding.tvBind.alpha = if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            1f
        } else {
            0.2f
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }

            R.id.tv_code -> {
                EventTracker.logClick(context, -601, 30)
                // The trimmed phone, possibly null, is passed to the presenter as is.
                val phone = binding.etPhone.text?.toString()?.trim()
                presenter.sendVerifyCode(phone)
            }

            R.id.tv_bind -> {
                // The button is disabled before the loading check. If loading is already visible,
                // the method returns with the button still disabled, and only hideLoading turns it
                // back on.
                binding.tvBind.isEnabled = false
                val json = JsonBuilder.create()
                    .put("scene", scene)
                    .json
                    .toString()
                EventTracker.logClick(context, -602, 30, json)
                val phone = binding.etPhone.text?.toString()?.trim()
                val code = binding.etCode.text?.toString()?.trim()
                // Blocks a second bind request while showLoading has made the loading view
                // visible.
                if (binding.loadingView.visibility == View.VISIBLE) {
                    return
                }
                presenter.bindPhone(phone, code)
            }
        }
    }

    override fun updateCountdownButton(text: String?, enabled: Boolean) {
        binding.tvCode.text = text
        binding.tvCode.isEnabled = enabled
    }

    override fun showLoading() {
        binding.loadingView.show()
    }

    override fun hideLoading() {
        binding.loadingView.hide()
        // Re-enables the bind button that onClick disabled.
        binding.tvBind.isEnabled = true
    }

    /**
     * Returns the dialog itself as the lifecycle provider, so the base class must be a
     * LifecycleProvider of FragmentEvent.
     */
    override fun getLifecycleProvider(): LifecycleProvider<FragmentEvent> = this

    override fun showEmpty() {
        // Calls BaseDialogFragment's showEmpty; the qualifier names which supertype's version
        // runs.
        super<BaseDialogFragment>.showEmpty()
    }

    override fun onPhoneBound(phone: String?) {
        // The session is updated before the callback fires, so the callback sees the new phone.
        UserSession.setPhone2(phone)
        ToastUtil.showTextApp(getString(R.string.txt_binding_success))
        callback?.onComplete(phone)
        this.dismiss()
    }
}
