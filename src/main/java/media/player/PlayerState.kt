package media.player

/**
 * Lifecycle states a player moves through, from NOT_PREPARED to RELEASE.
 */
enum class PlayerState {
    /**
     * The player has not been prepared yet.
     */
    NOT_PREPARED,


    /**
     * The player has prepared.
     */
    PREPARED,

    /**
     * The player has been started.
     */
    STARTED,

    /**
     * The player has been paused.
     */
    PAUSED,

    /**
     * The player has been stopped.
     */
    STOPPED,

    /**
     * The player has been released.
     */
    RELEASE
}
