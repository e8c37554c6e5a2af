/*
 * Wraps one immutable Boolean in a class instance.
 */
package app.flags

class BooleanHolder(val enabled: Boolean)
