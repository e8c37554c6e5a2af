/*
 * Pairs a mutable entry id with a fixed, non-null name string.
 */
package qchat.model

class NamedEntry(var entryId: Long, val name: String)
