package ui2

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 数量缩写: below 10000 as is, then in 万 ("w") and 亿 with one decimal, rounded down, e.g.
 * 12345 gives "1.2w".
 */
fun Long.formatCompactNumber(): String {
    val format = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }
    return when {
        this >= 100_000_000L -> format.format(this / 100_000_000.0) + "亿"
        this >= 10_000L -> format.format(this / 10_000.0) + "w"
        else -> toString()
    }
}
