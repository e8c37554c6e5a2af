/*
 * Factory functions that wrap a value provider in an AutoClearValue; autoCleared simply delegates
 * to create.
 */
package app.autoclear

import cn.lannenia.peanut.util.clear.AutoClearValue

object AutoClearValues {

    @JvmStatic
    fun <T> create(valueProvider: () -> T): AutoClearValue<T> {
        return AutoClearValue(valueProvider)
    }

    /** Same as [create]. */
    @JvmStatic
    fun <T> autoCleared(valueProvider: () -> T): AutoClearValue<T> = create(valueProvider)
}
