/*
 * Wraps one nullable, read-only Long value in an object.
 */
package qchat.model

class LongValueHolder(val value: Long?)
