/*
 * Shows the privacy settings screen, where four permission rows display whether each permission is
 * granted, plus a clickable link to the personal information policy. Tapping any row opens the
 * system page for this app's settings and sets a flag. When the activity resumes after that trip,
 * it re-checks every registered permission and updates the row hints. The row hints are filled
 * once at the end of onCreate, and after that only when the flag was set.
 */
package cn.lannenia.peanut

import android.Manifest
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.ColorClickSpan
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.view.CommonItemView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import web.H5Urls
import app.ui.binding.ActivitySettingPrivacyBinding
import app.deeplink.AppRouter
import app.util.PermissionUtils
import java.util.LinkedHashMap

@Route(path = "/setting/privacy")
class SettingPrivacyActivity : BaseActivity() {

    private lateinit var mBinding: ActivitySettingPrivacyBinding

    /**
     * Maps each permission name to its row; LinkedHashMap keeps the registration order, so a
     * refresh walks the rows in the order they are added in onCreate.
     */
    private val permissionViews = LinkedHashMap<String, CommonItemView>()
    /**
     * Set only when a row sends the user to system settings; onResume clears it, so permissions
     * are re-checked after such a trip and not on every resume.
     */
    private var returnedFromSettings = false

    /**
     * One listener is shared by all four rows, so every row leads to the same app settings page
     * instead of requesting its own permission in place.
     */
    private val settingClickListener = View.OnClickListener {
        returnedFromSettings = true
        PermissionUtils.openAppSettings(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySettingPrivacyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.topBar.titleView.setText(R.string.setting_privacy)
        mBinding.topBar.backView.setOnClickListener { finish() }

        // 注册权限开关
        permissionViews[Manifest.permission.READ_PHONE_STATE] = mBinding.layoutPrivacyPhone
        mBinding.layoutPrivacyPhone.setOnClickListener(settingClickListener)

        permissionViews[Manifest.permission.READ_EXTERNAL_STORAGE] = mBinding.layoutPrivacyStorage
        mBinding.layoutPrivacyStorage.setOnClickListener(settingClickListener)

        permissionViews[Manifest.permission.RECORD_AUDIO] = mBinding.layoutPrivacyAudio
        mBinding.layoutPrivacyAudio.setOnClickListener(settingClickListener)

        permissionViews[Manifest.permission.CAMERA] = mBinding.layoutPrivacyCamera
        mBinding.layoutPrivacyCamera.setOnClickListener(settingClickListener)

        // 隐私协议标签
        val builder = SpanBuilder()
        builder.append(getString(R.string.setting_hint_policy))
            .append(getString(R.string.personal_information_policy))
            .setSpan(PolicyLinkSpan(ContextCompat.getColor(this, R.color.color_472bff)))
        mBinding.tvPrivacyAgreement.text = builder.build()
        // The TextView needs LinkMovementMethod to pass taps on to the click span; without it the
        // policy text would not respond.
        mBinding.tvPrivacyAgreement.movementMethod = LinkMovementMethod.getInstance()

        // Fills the hints for the first time, before the user can leave for settings.
        refreshPermissionStates()
    }

    override fun onResume() {
        super.onResume()
        if (returnedFromSettings) {
            returnedFromSettings = false
            refreshPermissionStates()
        }
    }

    private fun refreshPermissionStates() {
        for (permission in permissionViews.keys) {
            // Each row gets the opened hint if granted and the to-setting hint otherwise, so a
            // permission revoked in settings flips back on return.
            val granted = PermissionUtils.hasPermission(MainApplication.getInstance(), permission)
            permissionViews[permission]?.setHint(
                getString(if (granted) R.string.opened else R.string.to_setting)
            )
        }
    }

    /** 个人信息政策链接点击，跳转网页 */
    class PolicyLinkSpan(
        color: Int
    ) : ColorClickSpan(color, false) {
        override fun onClick(widget: View) {
            // Runs the parent span's click handling before routing to the web activity with the
            // privacy policy URL.
            super.onClick(widget)
            AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.PRIVACY_POLICY))
        }
    }
}
