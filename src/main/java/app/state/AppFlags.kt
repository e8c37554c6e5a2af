/*
 * Holds one process-wide mutable boolean flag, false until set.
 */
package app.state

object AppFlags {
    var enabled: Boolean = false
}
