/*
 * Drives phone binding for a PhoneVerifyView. sendVerifyCode checks the number, requests an SMS
 * code, and on success starts a 60-second countdown that keeps the resend button disabled.
 * bindPhone checks the number and code, posts them with the session uid, and reports the outcome
 * to the view. Input and server errors end in a toast, and bind failures are also sent to
 * BindReporter. The countdown timer is the only state kept, and cancelCountdown should be called
 * when the view goes away, since the timer's callbacks keep calling into view.
 */
package app.imagepicker

import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.util.GzipUtil
import app.util.JsonBuilder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.CURecallBean
import http.HttpClient
import http.JsonRequest
import callback.ResponseCallback2
import exception.ApiException
import request.RequestParams
import executor.RequestExecutor
import mvp.BaseContextPresenter
import report.BindReporter

/**
 * 手机验证 的控制，验证手机
 */
class PhoneVerifyPresenter(
    val context: Context?, val view: PhoneVerifyView
) : BaseContextPresenter(
    context
) {
    /**
     * Created lazily by startCountdown and reused; set back to null only by cancelCountdown.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 根据 phoneNumber 发送验证码
     */
    fun sendVerifyCode(phoneNumber: String?) {
        if (GzipUtil.isEmpty(phoneNumber)) {
            ToastUtil.showTextApp(context?.getString(R.string.txt_phone_null_hint))
            return
        }
        if (!GzipUtil.isPhoneValid(phoneNumber)) {
            ToastUtil.showTextApp(context?.getString(R.string.intput_correct_phone))
            return
        }
        val params = RequestParams.RequestParamsBuilder()
            .put("phone", phoneNumber)
            .put("type", "sms")
            .build(context)
        // getLifecycleProvider() must be non-null here, or the !! throws before any request is
        // sent.
        RequestExecutor(context, getLifecycleProvider()!!)
            .execute(
                HttpClient.getInstance()
                    .get("api/login/ticket", params, JsonRequest(String::class.java)),
                object : ResponseCallback2<String>() {
                    override fun onError(apiException: ApiException?) {
                        // A null exception gets a generic message; otherwise the server message is
                        // appended to the prefix text.
                        if (apiException == null) {
                            ToastUtil.showTextApp(context?.getString(R.string.txt_acquire_code_error_hint))
                        } else {
                            ToastUtil.showTextApp(context?.getString(R.string.txt_acquire_error) + apiException.message)
                        }
                    }

                    override fun onSuccess(data: String) {
                        ToastUtil.showTextApp(context?.getString(R.string.txt_code_send_hint))
                        startCountdown()
                    }
                })
    }

    /**
     * 根据 phoneNumber、otpCode 绑定手机
     */
    fun bindPhone(phoneNumber: String?, otpCode: String?) {
        if (GzipUtil.isEmpty(phoneNumber)) {
            ToastUtil.showTextApp(context?.getString(R.string.txt_phone_null_hint))
            return
        }
        if (!GzipUtil.isPhoneValid(phoneNumber)) {
            ToastUtil.showTextApp(context?.getString(R.string.intput_correct_phone))
            return
        }
        // 验证码为空
        if (GzipUtil.isEmpty(otpCode)) {
            ToastUtil.showTextApp(context?.getString(R.string.please_input_verify_code))
            return
        }
        // Shown only after all local checks pass, and both callback branches hide it again.
        view.showLoading()
        // The area code is fixed to "86"; no other region is sent.
        val body = JsonBuilder.create()
            .put("area_code", "86")
            .put("uid", UserSession.getUid2())
            .put("phone", phoneNumber)
            .put("code", otpCode)
            .json.toString()
        val params = RequestParams.RequestParamsBuilder().build(context)
        RequestExecutor(context, getLifecycleProvider()!!)
            .execute(
                HttpClient.getInstance().post(
                    "api/auth/bind/phone",
                    body,
                    params,
                    JsonRequest(
                        CURecallBean().javaClass
                    )
                ),
                object : ResponseCallback2<CURecallBean>() {
                    override fun onError(apiException: ApiException?) {
                        view.hideLoading()
                        // Reported before the null check so that failures without an exception are
                        // also logged, with a null code and message.
                        BindReporter.reportBindError(
                            phoneNumber,
                            otpCode,
                            apiException?.code,
                            apiException?.message
                        )
                        if (apiException == null) {
                            ToastUtil.showTextApp(context?.getString(R.string.txt_binding_error_hint))
                            return
                        }
                        ToastUtil.showTextApp(context?.getString(R.string.txt_binding_error) + apiException.message)
                    }

                    override fun onSuccess(result: CURecallBean?) {
                        view.hideLoading()
                        view.onPhoneBound(phoneNumber!!)
                    }
                })
    }

    /**
     * 对按钮进行控制，比如 更新按钮的文字，恢复初始状态等
     */
    private fun startCountdown() {
        // Building the timer once means repeated sends reuse it, and the cancel-then-start below
        // restarts the 60-second window instead of running two timers.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60 * 1000, DateUtils.SECOND_IN_MILLIS) {
                override fun onTick(millisUntilFinished: Long) {
                    // Seconds come from integer division, so 45,300 ms left shows 45, and the
                    // button stays disabled until onFinish.
                    view.updateCountdownButton(
                        context?.getString(
                            R.string.second_holder_again,
                            millisUntilFinished / 1000
                        ), false
                    )
                }

                override fun onFinish() {
                    // Restores the original button text and re-enables it once the full 60 seconds
                    // have run.
                    view.updateCountdownButton(
                        context?.getString(R.string.get_verify_code),
                        true
                    )
                }
            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    fun cancelCountdown() {
        countDownTimer?.cancel()
        // Clearing the field lets the next startCountdown build a fresh timer.
        countDownTimer = null
    }
}
