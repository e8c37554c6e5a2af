/*
 * Reports current position, duration and whether playback is running.
 */
package media.control

interface PlayerProgress {

    fun getCurrentPosition(): Int

    fun isPlaying(): Boolean

    fun getDuration(): Int
}
