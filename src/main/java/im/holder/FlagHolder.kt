/*
 * A mutable Boolean in a box, so several holders of one reference see the same flag updates.
 */
package im.holder

class FlagHolder(flag: Boolean) {
    var flag: Boolean
    init {
        this.flag = flag
    }
}
