/*
 * Declares the callbacks a PK listener receives for start and end.
 */
package app.pk2

interface PkListener {

    fun onPkStart()

    /**
     * pk结束
     */
    fun onPkEnd()
}
