/*
 * Lets the user change three privacy settings: who may chat with them, hiding in voice rooms, and
 * a mystery mode. onCreate fills local state from UserSession and syncs the switches, and only
 * then attaches their listeners, so the initial sync sends no request. Each toggle first flips its
 * flag optimistically and disables its controls. It then detaches the switch listener while
 * setting the switch and sends the new value. On error the flag is flipped back, and on either
 * outcome the controls are re-enabled and the listener re-attached. The chat limit is picked in
 * MessageSettingActivity and comes back through onActivityResult with code 100.
 */
package cn.lannenia.peanut.module.user

import app.ui.binding.PrivacyBinding
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import cn.ixririo.dbeat.R
import com.lannenia.base.activity.BaseActivity
import http.HttpClient
import http.JsonRequest
import callback.ResponseCallback2
import exception.ApiException
import event.AccompanyCardSavedEvent
import event.RealAuthChangedEvent
import request.RequestParams
import executor.RequestExecutor
import org.greenrobot.eventbus.EventBus
import ui2.showActivityToast
import ui2.showNetError
import app.notice.filter.UserSession

class PrivacySettingActivity : BaseActivity() {
    private var hidden = false
    private var mystery = false
    /**
     * Defaults to "ALL". "ATTENTION" and "FANS" choose their own labels, and any other value,
     * including null, shows the all-persons label.
     */
    private var chatLimit: String? = "ALL"
    private val binding by lazy {
        PrivacyBinding.inflate(layoutInflater)
    }

    /**
     * Both listeners ignore the checked value they receive and simply flip the stored flag. The
     * flag and the switch must therefore stay in step, which is why every programmatic isChecked
     * change happens with the listener detached.
     */
    private val hideSwitchListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        toggleHide()
    }
    private val mysterySwitchListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        toggleMystery()
    }

    /**
     * Called from the switch listener and from the row's click. Disabling both controls blocks a
     * second toggle while the request is pending. For example, hidden going from false to true
     * sends hide=1, and on error it returns to false.
     */
    private fun toggleHide() {
        binding.inLiveCs.isEnabled = false
        binding.liveSwitch.isEnabled = false
        hidden = !hidden
        // Detaching first stops syncHideSwitchState from firing hideSwitchListener and calling
        // toggleHide again.
        binding.liveSwitch.setOnCheckedChangeListener(null)
        syncHideSwitchState()
        val okParams = RequestParams.RequestParamsBuilder().put("hide", if (hidden) 1 else 0).build(this)
        // The response is parsed as a primitive boolean, but its value is never read; only success
        // or failure matters.
        val request = HttpClient.getInstance().submit(
            "api/auth/user/setting/hide", "", okParams, JsonRequest(
                Boolean::class.javaPrimitiveType
            )
        )
        RequestExecutor.execute(this, request, object : ResponseCallback2<Boolean?>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                binding.inLiveCs.isEnabled = true
                binding.liveSwitch.isEnabled = true
                showNetError(e)
                // Roll the switch back to its previous state
                hidden = !hidden
                syncHideSwitchState()
                binding.liveSwitch.setOnCheckedChangeListener(hideSwitchListener)
            }

            override fun onSuccess(result: Boolean?) {
                super.onSuccess(result)
                binding.inLiveCs.isEnabled = true
                binding.liveSwitch.isEnabled = true
                binding.liveSwitch.setOnCheckedChangeListener(hideSwitchListener)
                showActivityToast(this@PrivacySettingActivity, R.string.setting_success)
                // Only a confirmed change is written to UserSession. A failed request leaves the
                // session untouched.
                UserSession.setLantaRenHide(hidden)
            }
        })
    }

    /**
     * Maps the stored chatLimit code to its label, for example "FANS" to the followed_me text.
     */
    private fun updateChatLimitText() {
        val contentTip: Int = when (chatLimit) {
            "ATTENTION" -> R.string.focused_me
            "FANS" -> R.string.followed_me
            else -> R.string.all_person
        }
        binding.hintTv.text = getString(contentTip)
    }

    private fun syncHideSwitchState() {
        binding.liveSwitch.isChecked = hidden
    }

    /**
     * Follows the same pattern as toggleHide, but only the switch listener calls it. The request
     * also carries the session uid and goes through update rather than submit.
     */
    private fun toggleMystery() {
        binding.mysteryMenCl.isEnabled = false
        binding.mysteryMenSwitch.isEnabled = false
        mystery = !mystery
        binding.mysteryMenSwitch.setOnCheckedChangeListener(null)
        syncMysterySwitchState()
        val okParams = RequestParams.RequestParamsBuilder()
            .put("uid", UserSession.getUid2())
            .put("mystery", if (mystery) 1 else 0)
            .build(this)
        val okRequest = JsonRequest(Any::class.java)
        val request =
            HttpClient.getInstance().update("api/auth/user/info/mystery", "", okParams, okRequest)
        RequestExecutor.execute(this, request, object : ResponseCallback2<Any?>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                binding.mysteryMenCl.isEnabled = true
                binding.mysteryMenSwitch.isEnabled = true
                showNetError(e)
                // Roll the switch back to its previous state
                mystery = !mystery
                syncMysterySwitchState()
                binding.mysteryMenSwitch.setOnCheckedChangeListener(mysterySwitchListener)
            }

            override fun onSuccess(any: Any?) {
                super.onSuccess(any)
                binding.mysteryMenCl.isEnabled = true
                binding.mysteryMenSwitch.isEnabled = true
                binding.mysteryMenSwitch.setOnCheckedChangeListener(mysterySwitchListener)
                showActivityToast(
                    this@PrivacySettingActivity,
                    if (mystery) R.string.open_success_text else R.string.close_success_text
                )
                // Both events are posted only after the server accepts the change.
                EventBus.getDefault().post(AccompanyCardSavedEvent())
                EventBus.getDefault().post(RealAuthChangedEvent())
            }
        })
    }

    private fun syncMysterySwitchState() {
        binding.mysteryMenSwitch.isChecked = mystery
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data updates the label. A missing "type" extra sets chatLimit to
        // null, which then shows the all-persons label.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            chatLimit = data.getStringExtra("type")
            updateChatLimitText()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.titleView.text = getString(R.string.setting_privacy)
        binding.titleBar.backView.setOnClickListener { v: View? -> finish() }
        binding.chatPrivacyChangeCs.setOnClickListener { view: View? ->
            val intent = Intent(this, MessageSettingActivity::class.java)
            // Passes the current limit so that the picker can start from it.
            intent.putExtra("type", chatLimit)
            startActivityForResult(intent, 100)
        }
        binding.inLiveCs.setOnClickListener {
            toggleHide()
        }
        val info = UserSession.getUserInfo()
        val settingInfo = info.setting_info
        // Without setting_info, chatLimit keeps "ALL" and hidden stays false.
        if (settingInfo != null) {
            chatLimit = settingInfo.chat_limit
            hidden = settingInfo.voice_room_hide == 1
        }
        // The row is shown only to owners of MYSTERY_MEN, but the mystery flag is read and synced
        // regardless.
        binding.mysteryMenCl.isVisible = UserSession.isNobleOwned("MYSTERY_MEN")
        mystery = info.mystery == 1

        updateChatLimitText()
        syncHideSwitchState()
        syncMysterySwitchState()

        // Attached only after the syncs above, so setting the initial checked states triggers no
        // toggle.
        binding.liveSwitch.setOnCheckedChangeListener(hideSwitchListener)
        binding.mysteryMenSwitch.setOnCheckedChangeListener(mysterySwitchListener)
    }
}
