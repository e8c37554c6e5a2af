/*
 * Wraps one immutable Int in a class instance.
 */
package app.flags

class IntHolder(val value: Int)
