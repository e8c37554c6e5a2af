/*
 * Two read-only Long ids held together as one value object.
 */
package qchat.model

class IdPair(val firstId: Long, val secondId: Long)
