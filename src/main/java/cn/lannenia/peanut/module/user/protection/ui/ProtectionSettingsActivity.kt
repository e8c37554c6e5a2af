/*
 * Lets the user switch the property safe on or off, confirmed by an SMS code. The first choice
 * mirrors UserSession.getSafe(), and the two check boxes act as a pair that writes selectedMode.
 * The code button requests an SMS and starts a 60-second resend lock. Confirm sends selectedMode
 * and the typed code through the presenter; its onPropertySafeUpdated callback then writes the
 * mode into UserSession and closes the screen.
 */
package cn.lannenia.peanut.module.user.protection.ui

import app.account2.AccountPresenter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import request.RequestCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.UserPropertySafeBody
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import contract.UserPropertyView
import app.ui.binding.ProtectionSettingsBinding
import user.property.UserPropertyPresenter
import app.notice.filter.UserSession
import ui2.PhoneCodeToast
import ui2.showToast

@Route(path = "/me/protection_settings")
class ProtectionSettingsActivity : MVPBaseActivity<UserPropertyPresenter, UserPropertyView>(), UserPropertyView,
        View.OnClickListener {

    /**
     * 0 means closed and 1 means open. Confirm sends this value and the success callback stores
     * it, so it must follow the checked box.
     */
    private var selectedMode = 0
    /**
     * Created on the first successful SMS send and reused for later ones; cleared in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    private val binding by lazy { ProtectionSettingsBinding.inflate(layoutInflater) }

    override fun getPresenterClass(): Class<UserPropertyPresenter> {
        return UserPropertyPresenter::class.java
    }

    override fun getViewClass(): Class<UserPropertyView> {
        return UserPropertyView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.titleBar.tvTitle.text = getString(R.string.text_money_protective)
        binding.titleBar.btnBack.setOnClickListener { finish() }
        //选中状态
        val mode: Int = if (UserSession.getSafe() == 1) 1 else 0
        if (mode == 1) selectOpen() else selectClosed()
        //点击事件
        binding.closeCheckBox.setOnClickListener(this)
        binding.openCheckBox.setOnClickListener(this)
        binding.codeText.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
    }

    /**
     * Unchecks the other box first, so the two behave like radio buttons.
     */
    private fun selectOpen() {
        binding.closeCheckBox.isChecked = false
        binding.openCheckBox.isChecked = true
        selectedMode = 1
    }

    private fun selectClosed() {
        binding.openCheckBox.isChecked = false
        binding.closeCheckBox.isChecked = true
        selectedMode = 0
    }

    /**
     * 开启倒计时
     */
    private fun startCountdown() {
        if (countDownTimer == null) {
            // Runs for 60 s with 1 s ticks. The label shows whole seconds left, so 59400 ms reads
            // as 59. The button stays disabled until onFinish turns it back on.
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.codeText.isEnabled = false
                    binding.codeText.setTextColor(ContextCompat.getColor(this@ProtectionSettingsActivity, R.color.color_999999))
                    binding.codeText.text = getString(R.string.second_holder, millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    binding.codeText.isEnabled = true
                    binding.codeText.setText(R.string.identify_again)
                    binding.codeText.setTextColor(ContextCompat.getColor(this@ProtectionSettingsActivity, R.color.theme_color))
                }
            }
        }
        // Cancelling before start makes a repeated send restart from the full 60 seconds.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * Called once the presenter reports the update. It stores the mode that was sent, shows the
     * matching toast and closes the screen.
     */
    override fun onPropertySafeUpdated(obj: Any?) {
        //设置保险箱状态
        UserSession.setSafe(selectedMode)
        showToast(if (selectedMode == 0) getString(R.string.close_success_text) else getString(R.string.open_success_text))
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_cb -> {
                selectClosed()
            }
            R.id.open_cb -> {
                selectOpen()
            }
            R.id.tv_code -> {
                AccountPresenter().sendSmsCode("PROPERTY_SAFE", UserSession.getPhone(), object : RequestCallback2<Any?>() {
                    override fun onFail(message: String?, code: String?) {
                        super.onFail(message, code)
                        showToast(message)
                    }

                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        PhoneCodeToast.showCodeSentTip(UserSession.getPhone())
                        // The countdown starts only after the SMS request succeeds, so a failure
                        // leaves the button usable.
                        startCountdown()
                    }
                })
            }
            R.id.confirm_setting_tv -> {
                // Surrounding whitespace is trimmed. An empty code stops here with a toast, and
                // nothing is sent.
                val codeEdit = binding.codeEditText.text.toString().trim()
                if (codeEdit.isEmpty()) {
                    showToast(getString(R.string.please_input_verify_code))
                    return
                }
                val body = UserPropertySafeBody()
                body.status = selectedMode
                body.ticket = codeEdit
                presenter.postUserSettingPropertySafe(body)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they do not touch the views of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
