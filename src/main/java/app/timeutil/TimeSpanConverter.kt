/*
 * Formats a millisecond duration as day, hour, minute, second and millisecond parts, and divides a
 * duration by a unit.
 */
package app.timeutil

/**
 * 毫秒时长换算：按 天/小时/分钟/秒/毫秒 逐级取整
 */
object TimeSpanConverter {

    private val unitMillis = longArrayOf(86_400_000L, 3_600_000L, 60_000L, 1_000L, 1L)
    private val unitNames = arrayOf("天", "小时", "分钟", "秒", "毫秒")

    /** 取前 precision 个单位中不为 0 的部分，例如 precision=2 得到 "3天5小时"；不足最小单位时为空串 */
    @JvmStatic
    fun millis2FitTimeSpan(millis: Long, precision: Int): String {
        var rest = millis
        val sb = StringBuilder()
        // Only the first precision units are tried, and a precision above 5 is capped. For
        // example, 90,061,000 ms with precision 2 gives 1天1小时.
        for (i in 0 until minOf(precision, unitMillis.size)) {
            if (rest >= unitMillis[i]) {
                val count = rest / unitMillis[i]
                rest -= count * unitMillis[i]
                sb.append(count).append(unitNames[i])
            }
        }
        return sb.toString()
    }

    /** 以 unit 毫秒为单位的整数时长 */
    @JvmStatic
    fun millis2TimeSpan(millis: Long, unit: Int): Long = millis / unit
}
