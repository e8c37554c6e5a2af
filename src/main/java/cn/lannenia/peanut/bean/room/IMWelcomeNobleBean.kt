package cn.lannenia.peanut.bean.room

/**
 * 贵族欢迎IM消息
 */
class IMWelcomeNobleBean(
    val nickName: String? = "",
    val privilegeName: String? = "",
    val contract_user_name: String? = "",
    val contract_name: String? = "",
    val income_user_name: String? = "",
    val income_bg: String? = "",
    val ea: String? = "",
    val l_l: String? = "",
    val av: String? = ""
)
