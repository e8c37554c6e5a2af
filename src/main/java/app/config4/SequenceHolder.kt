/*
 * Holds a single process-wide mutable sequence number that starts at zero.
 */
package app.config4

object SequenceHolder {
    var sequence = 0
}
