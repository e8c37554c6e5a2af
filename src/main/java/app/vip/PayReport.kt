/*
 * Formats a one-line payment log with the user id, channel, order id and three result fields; null
 * strings become empty.
 */
package app.vip

import app.notice.filter.UserSession

object PayReport {
    fun buildPayLog(
        payChannel: String,
        orderID: Long,
        result: String?,
        errorMsg: String?,
        extraMsg: String?
    ): String {
        return "account(${UserSession.getUid2()}),channel=${payChannel},orderID=${orderID},result=${result?:""},errorMsg=${errorMsg?:""},extraMsg=${extraMsg?:""}"
    }
}
