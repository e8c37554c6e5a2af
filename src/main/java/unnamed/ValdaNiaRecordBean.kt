package unnamed

/**
 * One room operation record of api/auth/voice/rooms/live/user/operate; its callers read no field.
 */
class ValdaNiaRecordBean
