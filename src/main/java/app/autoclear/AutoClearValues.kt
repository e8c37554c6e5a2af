@file:JvmName("AutoClearValues")

package app.autoclear

import cn.lannenia.peanut.util.clear.AutoClearValue

/**
 * Passes valueProvider unchanged to AutoClearValue; adds no behaviour of its own.
 */
fun <T> create(valueProvider: () -> T): AutoClearValue<T> {
    return AutoClearValue(valueProvider)
}
