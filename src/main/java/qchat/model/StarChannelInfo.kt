/*
 * Holds mutable star and channel ids plus a fixed channel name.
 */
package qchat.model

class StarChannelInfo(var starId: Long, var channelId: Long, val starChannelName: String)
