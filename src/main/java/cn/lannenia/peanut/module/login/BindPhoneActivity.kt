/*
 * Lets a signed-in user link a phone number through an SMS code and then leaves for the next
 * screen. onCreate loads the cached account, wires the buttons and keeps the bind button's opacity
 * in step with both inputs. Tapping the code button posts the phone to the ticket endpoint and, on
 * success, starts a 60-second countdown that locks that button. Tapping bind posts phone and code,
 * and on success writes the new phone into the cached account and saves it. The shared countdown
 * timer is cancelled in onDestroy.
 */
package cn.lannenia.peanut.module.login

import app.analytics.EventTracker
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.View
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.BindPhoneCURecallBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ActivityBindPhoneBinding
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import app.imagepicker.LoginManager
import request.RequestParams
import recall.CuRecallNavigator
import report.BindReporter
import app.notice.filter.UserSession
import app.util.AppUtils
import app.util.JsonBuilder
import watcher.SimpleTextWatcher

/**
 * Reached by this route path, which opens the screen directly by path.
 */
@Route(path = "/me/bind/phone")
class BindPhoneActivity : BaseActivity(), View.OnClickListener {
    private val lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this)
    lateinit var binding: ActivityBindPhoneBinding
    /**
     * Created on the first successful code request and reused for every later one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Loaded once in onCreate, changed and saved only after a successful bind.
     */
    private var accountInfo: AccountInfo? = null

    // The bind button is only fully opaque once both phone and code are filled in.
    private fun updateSubmitAlpha() {
        // Trimming removes every character up to and including space, so an input of "   " counts
        // as empty and keeps the alpha at 0.2.
        binding.bindText.alpha =
            if (!TextUtils.isEmpty(binding.phoneInput.text.toString().trim { it <= ' ' }) && !TextUtils.isEmpty(binding.codeInput.text.toString().trim { it <= ' ' }))
                1f
            else 0.2f
    }

    private fun startCountdown() {
        // The timer is built once; the cancel-then-start below restarts a running countdown at the
        // full 60 seconds.
        if (countDownTimer == null) {
            // 60000 ms in total with a tick each 1000 ms.
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onFinish() {
                    // When the timer finishes, the original label returns and the button accepts
                    // taps again.
                    binding.codeText.setText(R.string.get_verify_code)
                    binding.codeText.isEnabled = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    binding.codeText.isEnabled = false
                    // Integer division drops the fraction, so 45500 ms remaining shows as 45.
                    binding.codeText.text =
                        getString(R.string.second_holder_again, millisUntilFinished / 1000)
                }
            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }


    override fun onClick(v: View) {
        // The keyboard is hidden before any click is handled, including back.
        AppUtils.hideKeyboard(binding.phoneInput)
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }

            // The countdown starts only in onSuccess, so after a failed request the button stays
            // enabled for a retry.
            R.id.tvCode -> {
                EventTracker.logClick(this, -5104L, 30)
                val mobile = binding.phoneInput.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(mobile)) {
                    showToast(getString(R.string.txt_phone_null_hint))
                    return
                }
                val params: Map<String, Any> = RequestParams.RequestParamsBuilder()
                    .put("phone", mobile)
                    .put("type", "sms").build(this)
                // The String response body is ignored; only success or failure matters here.
                RequestExecutor(this, this).execute(
                    HttpClient.getInstance().post(
                        "api/login/ticket", params,
                        JsonRequest(String::class.java)
                    ),
                    object : ResponseCallback2<String?>() {
                        override fun onSuccess(bean: String?) {
                            showToast(getString(R.string.txt_code_send_hint))
                            startCountdown()
                        }

                        override fun onError(e: ApiException) {
                            showToast(getString(R.string.txt_acquire_error) + e.message)
                        }
                    })

            }

            // The phone is checked before the code, so with both empty only the phone hint shows,
            // and the loading view appears only after both checks pass.
            R.id.tv_bind -> {
                val phone = binding.phoneInput.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.txt_phone_null_hint))
                    return
                }
                val code = binding.codeInput.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.please_input_verify_code))
                    return
                }
                binding.loadingView.visibility = View.VISIBLE
                EventTracker.logClick(this, -5105L, 30)
                // The phone and code go in the JSON body, while the uid goes in the separate
                // params map.
                val json = JsonBuilder.create().put("phone", phone).put("code", code).json.toString()
                val params: Map<String, Any> = RequestParams.RequestParamsBuilder()
                    .put("uid", UserSession.getUid2()).build(this)
                RequestExecutor(this, lifecycleProvider).execute(
                    HttpClient.getInstance().postJson(
                        "api/auth/bind/phone", json, params,
                        JsonRequest(
                            BindPhoneCURecallBean()::class.java
                        )
                    ),
                    object : ResponseCallback2<BindPhoneCURecallBean?>() {
                        override fun onSuccess(bean: BindPhoneCURecallBean?) {
                            binding.loadingView.hide()
                            showToast(getString(R.string.toast_bind_phone_success))
                            // Safe calls skip these edits when no account was cached or it has no
                            // user_info.
                            accountInfo?.bind_phone = false
                            val userInfo = accountInfo?.user_info
                            userInfo?.phone = phone
                            UserSession.saveAccount(accountInfo, true, true)
                            // The recall screen opens only when the from_register extra is true
                            // and the response carries cu_recall. That branch does not call
                            // finish; every other case enters main and closes this screen.
                            if (intent.getBooleanExtra("from_register", false)
                                && bean?.cu_recall != null
                            ) CuRecallNavigator.navigate(activity, bean.cu_recall)
                            else {
                                LoginManager.enterMain(this@BindPhoneActivity)
                                finish()
                            }
                        }

                        override fun onError(error: ApiException?) {
                            binding.loadingView.hide()
                            // The failure report includes the entered phone, the code and the
                            // error's code and message, any of which may be null.
                            BindReporter.reportBindError(phone, code, error?.code, error?.message)
                            showToast(getString(R.string.txt_binding_error) + error?.message)
                        }
                    })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        accountInfo = UserSession.getAccountInfo()
        binding.titleBar.titleText.text = getString(R.string.txt_bind_phone_num)
        // Both watchers recompute the opacity on each change, so it always reflects the current
        // text of both fields.
        binding.phoneInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                updateSubmitAlpha()
            }
        })
        binding.codeInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                updateSubmitAlpha()
            }
        })
        binding.titleBar.backButton.setOnClickListener(this)
        binding.codeText.setOnClickListener(this)
        binding.bindText.setOnClickListener(this)
        EventTracker.logView(activity, -5103L, 30)
    }

    override fun onDestroy() {
        // Cancelling here stops ticks or onFinish from touching the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

}
