/*
 * Links a mutable star id to a fixed avatar URL string.
 */
package qchat.model

class StarAvatarInfo(var starId: Long, val starAvatarUrl: String)
