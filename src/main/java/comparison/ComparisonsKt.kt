/*
 * Ordering helpers: a null-aware compare that puts null first, and a typed accessor for the shared
 * natural-order comparator.
 */
package comparison

import java.util.Comparator

/**
 * The same reference, including two nulls, gives 0. Otherwise null is the smaller value, e.g.
 * (null, 3) gives -1 and (3, null) gives 1. Two non-null values use a's compareTo through an
 * unchecked cast.
 */
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    a as Comparable<Any>
    return a.compareTo(b)
}

/**
 * Returns the one shared singleton for every T, so no comparator is allocated per call.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
