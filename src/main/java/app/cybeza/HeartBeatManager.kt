/*
 * A process-wide map from seat index to Rate that setRates rebuilds in full and getRate reads.
 */
package app.cybeza

import cn.lannenia.im.bean.keep.HeartRateBean

/**
 * 麦位上的心动值，按麦位序号保存；没有心动值的麦位为 null。
 */
object HeartBeatManager {

    private val rates = mutableMapOf<Int, Rate>()

    @JvmStatic
    fun getRate(index: Int): Rate? = rates[index]

    /** 房间动态数据里的麦位心动值（heart_rate_list 按麦位序号），最大的标为 max；null 时清空 */
    @JvmStatic
    fun setRates(bean: HeartRateBean?) {
        rates.clear()
        val values = bean?.heart_rate_list?.map { it?.heart_rate } ?: return
        // Non-numeric values count as 0, and max is flagged only when top > 0. For example
        // "5","9","9" flags both 9s, and an all-zero list flags none.
        val top = values.maxOfOrNull { it?.toLongOrNull() ?: 0L } ?: 0L
        values.forEachIndexed { index, value ->
            if (value != null) rates[index] = Rate(value, value.toLongOrNull() ?: 0L, top > 0 && value.toLongOrNull() == top)
        }
    }
}
