package unnamed

/**
 * One room operation record of api/auth/voice/rooms/live/user/operate: the member it was done to; block is true for
 * a kick for good (the blacklist), false for a timed kick.
 */
class OperatorRecordBean(
    val uid: Long = 0,
    val nick_name: String? = null,
    val block: Boolean = false
)
