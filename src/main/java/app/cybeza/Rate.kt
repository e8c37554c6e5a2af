/*
 * Holds a rate as optional text, a long value and a mutable max flag.
 */
package app.cybeza

data class Rate(val rate_str: String?, val rate_long: Long, var max: Boolean)
