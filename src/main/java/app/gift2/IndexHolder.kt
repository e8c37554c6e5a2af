/*
 * Wraps one immutable integer index in an object.
 */
package app.gift2

class IndexHolder(val index: Int)
