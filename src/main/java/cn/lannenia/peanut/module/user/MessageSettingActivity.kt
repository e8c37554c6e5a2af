package cn.lannenia.peanut.module.user

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import app.notice.filter.UserSession
import app.ui.binding.PrivacyMessageBinding
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import com.lannenia.base.activity.BaseActivity
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import request.RequestParams
import ui2.showActivityToast
import ui2.showNetError

/**
 * Who may start a chat with the user: "ALL", "ATTENTION" (people the user follows) or "FANS"
 * (people who follow the user). Opened for result by PrivacySettingActivity with the current value
 * in the "type" extra; the chosen value goes back in the same extra once the server accepts it.
 */
class MessageSettingActivity : BaseActivity() {

    private val binding by lazy { PrivacyMessageBinding.inflate(layoutInflater) }

    private var chatLimit: String = "ALL"

    private fun buttons(): Map<String, RadioButton> = mapOf(
        "ALL" to binding.allRb,
        "ATTENTION" to binding.focusedRb,
        "FANS" to binding.followMeRb
    )

    private fun syncChecked() {
        buttons().forEach { (type, button) -> button.isChecked = type == chatLimit }
    }

    private fun submit(type: String) {
        if (type == chatLimit) {
            return
        }
        buttons().values.forEach { it.isEnabled = false }
        val params = RequestParams.RequestParamsBuilder().put("chat_limit", type).build(this)
        val request = HttpClient.getInstance().submit(
            "api/auth/user/setting/chat_limit", "", params, JsonRequest(Any::class.java)
        )
        RequestExecutor.execute(this, request, object : ResponseCallback2<Any?>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                buttons().values.forEach { it.isEnabled = true }
                showNetError(e)
                // 失败时回到原来的选项
                syncChecked()
            }

            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                buttons().values.forEach { it.isEnabled = true }
                chatLimit = type
                syncChecked()
                UserSession.setChatLimit(type)
                setResult(RESULT_OK, Intent().putExtra("type", type))
                showActivityToast(this@MessageSettingActivity, R.string.setting_success)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.titleView.text = getString(R.string.setting_privacy)
        binding.titleBar.backView.setOnClickListener { finish() }
        // "ALL" also covers a missing, empty or unknown value, as on the privacy screen.
        chatLimit = intent.getStringExtra("type")?.takeIf { it == "ATTENTION" || it == "FANS" } ?: "ALL"
        binding.allRb.text = getString(R.string.all_person)
        binding.focusedRb.text = getString(R.string.focused_me)
        binding.followMeRb.text = getString(R.string.followed_me)
        syncChecked()
        buttons().forEach { (type, button) ->
            button.setOnClickListener {
                // The tap checks the button at once; it is synced back if the request fails.
                submit(type)
            }
        }
    }
}
