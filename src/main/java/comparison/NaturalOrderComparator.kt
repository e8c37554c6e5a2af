/*
 * Singleton comparator that uses each value's own compareTo. Its reversed gives back the reverse
 * singleton, so reversing twice returns this same object.
 */
package comparison

import java.util.Comparator

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrderComparator
}
