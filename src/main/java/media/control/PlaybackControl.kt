/*
 * Reports how many tracks exist and returns an int per track position.
 */
package media.control

interface PlaybackControl {
    fun getTrackCount(): Int

    fun getTrackAt(postion: Int): Int
}
