/*
 * Wraps a nullable room id; RoomSearchDialog logs one when inviting.
 */
package unnamed

class RoomIdHolder(val roomId: Long?)
