/*
 * Child lookup that throws instead of returning null for a bad index, e.g. "Index: 3, Size: 3".
 */
package view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildAtOrThrow(index: Int): View {
    return this.getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: ${this.childCount}")
}
