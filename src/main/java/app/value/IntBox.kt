/*
 * Immutable holder of one Int, readable as a Java field or through value().
 */
package app.value

class IntBox(
    @JvmField val value: Int,
) {
    fun value(): Int = value
}
