package cn.lannenia.peanut.bean

/**
 * 蹦迪奖励信息
 *
 * @property code MD6平台接口code码
 * @property sud_uid MD6平台私信的用户ID
 * @property expire_date discos_dance 奖励的截止日期
 */
data class VoiceRoomDiscoInfoBean(
    val code: String? = "",
    val expire_date: Long?,
    val sud_uid: String? = "",
)
