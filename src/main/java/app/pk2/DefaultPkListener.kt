/*
 * Gives PK listeners a no-op onPkStart, leaving onPkEnd to subclasses.
 */
package app.pk2

abstract class DefaultPkListener : PkListener {

    override fun onPkStart() {
    }

}
