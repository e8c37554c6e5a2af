/*
 * Ties a RadioGroup with Alipay and WeChat buttons to a channel string. At construction, it shows
 * only the buttons AppConfig enables and checks a default, preferring WeChat when both are
 * enabled. When neither is enabled, both buttons are hidden and the channel stays null, so the
 * caller's canPay stays false. Later checks overwrite the channel and notify the listener.
 */
package app.vip

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.ixririo.dbeat.R
import ui2.AppConfig

class PayChannelSelector(group: RadioGroup?, listener: GoodsSelectionListener?) :
    RadioGroup.OnCheckedChangeListener {
    private val listener = listener
    private val ALIPAY = "direct_alipay"
    private val WECHAT = "direct_wx"
    private var selectedChannel:String? = null
    init {
        // The listener is registered before the default is checked, so the isChecked calls below
        // already fire onCheckedChanged during construction.
        group?.setOnCheckedChangeListener(this)
        val rbAlipay = group?.findViewById<RadioButton>(R.id.rb_alipay)
        val rbWechat = group?.findViewById<RadioButton>(R.id.rb_wechat)
        if (AppConfig.isAlipayEnabled() && AppConfig.isWxPayEnabled()) {
            rbAlipay?.visibility = View.VISIBLE
            rbWechat?.visibility = View.VISIBLE
            rbWechat?.isChecked = true
            selectedChannel = WECHAT
        } else if (AppConfig.isAlipayEnabled() && !AppConfig.isWxPayEnabled()) {
            rbAlipay?.visibility = View.VISIBLE
            rbAlipay?.isChecked = true
            selectedChannel = ALIPAY
            rbWechat?.visibility = View.GONE
        } else if (!AppConfig.isAlipayEnabled() && AppConfig.isWxPayEnabled()) {
            rbAlipay?.visibility = View.GONE
            rbWechat?.visibility = View.VISIBLE
            rbWechat?.isChecked = true
            selectedChannel = WECHAT
        } else {
            rbAlipay?.visibility = View.GONE
            rbWechat?.visibility = View.GONE
        }
    }
    fun getSelectedChannel() = selectedChannel
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than rb_alipay, including -1 when the group is cleared, maps to WECHAT.
        selectedChannel = if (checkedId == R.id.rb_alipay) ALIPAY else WECHAT
        listener?.onPayChannelChanged(selectedChannel!!)
    }
}
