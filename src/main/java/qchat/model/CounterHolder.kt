/*
 * Holds a single mutable integer count that callers update in place.
 */
package qchat.model

class CounterHolder(var count: Int)
