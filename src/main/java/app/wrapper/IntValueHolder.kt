/*
 * Wraps a single Int in one read-only property.
 */
package app.wrapper

class IntValueHolder(val value: Int)
