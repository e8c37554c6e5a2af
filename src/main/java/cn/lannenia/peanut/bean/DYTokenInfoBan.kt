package cn.lannenia.peanut.bean

/**
 * Token info holding anchor auth data and a message
 *
 * @param data data
 * @param message message
 */
data class DYTokenInfoBan(
    val data: JalveVelInfoBean?,
    val message: String?
)
