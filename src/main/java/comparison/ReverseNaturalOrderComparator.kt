/*
 * Singleton comparator with the arguments swapped. Its reversed returns NaturalOrderComparator
 * instead of wrapping this one.
 */
package comparison

import java.util.Comparator

object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
