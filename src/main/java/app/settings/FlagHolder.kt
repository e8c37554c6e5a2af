/*
 * Holds one process-wide mutable boolean flag, false until something sets it.
 */
package app.settings

object FlagHolder {
    var enabled: Boolean = false
}
