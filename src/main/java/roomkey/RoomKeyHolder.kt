package roomkey

//持有房间号
class RoomKeyHolder(val roomId: Long?)
