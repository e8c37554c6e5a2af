/*
 * Describes a red packet result with sender, target, update time and a status code string. It maps
 * the known codes to yes/no checks and to a display label taken from string resources.
 */
package cn.lannenia.peanut.bean

import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.im.bean.keep.IMUserInfo

data class RedPackageResult(
        val target_user: IMUserInfo?,
        val send_user: IMUserInfo?,
        val update_time: Long,
        val status: String?) : RedPackageBean() {

    fun canOpen() = "HAS_BEEN_SENT" == status

    fun hasOpen() = "RECEIVED" == status

    fun refund() = "REFUND" == status

    /**
     * Any status other than the three known codes, null included, falls back to the view label.
     */
    fun getStatusStr(): String = when (status) {
        "RECEIVED" -> AppUtils.getStringRes(R.string.received)
        "HAS_BEEN_SENT" -> AppUtils.getStringRes(R.string.txt_click_collect)
        "REFUND" -> AppUtils.getStringRes(R.string.refund)
        else -> AppUtils.getStringRes(R.string.txt_click_view)
    }
}
