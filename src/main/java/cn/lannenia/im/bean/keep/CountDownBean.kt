package cn.lannenia.im.bean.keep

/**
 *
 *
 * 发起倒计时匹配
 *
 *
 */
data class CountDownBean(
        var seat_infos: List<CountDownInfo>? = null,
        var seconds: Int
)
