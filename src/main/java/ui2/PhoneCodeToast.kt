/*
 * Shows the code-sent text with the phone appended. Null appends nothing. Only an 11-character
 * value is split, so 12345678901 gives 123 4567 8901, and any other value is appended as given.
 */
package ui2

import app.util.AppContextHolder
import cn.ixririo.dbeat.R

/** 验证码已发送的提示：号码按 3-4-4 分段，与登录页相同 */
object PhoneCodeToast {
    fun showCodeSentTip(phone: String?) {
        val digits = phone ?: ""
        val spaced = if (digits.length == 11) "${digits.substring(0, 3)} ${digits.substring(3, 7)} ${digits.substring(7)}" else digits
        showToast(AppContextHolder.getAppContext().getString(R.string.txt_code_send_to) + spaced)
    }
}
