package cn.lannenia.peanut.bean.home.sign

/**
 * 每日签到数据（GET api/auth/sign/in）
 */
data class SignInData(
    val day: Int = 0, // 今天是第几天（从 1 开始）
    val status: Int = 0, // 1 = 今天已签到
    val title: String? = null, // 标题
    val desc: String? = null, // 说明
    val rewards: List<Rewards>? = null // 每天的奖励
)
