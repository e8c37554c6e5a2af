/*
 * Wraps a mutable Int index, starting at the constructor value.
 */
package app.model

class IndexHolder(i: Int) {
    var index = i
}
