/*
 * Callback contract for two PK actions; the second carries a visibility flag.
 */
package lantaren.pk

interface PkActionListener {

    fun onFirst()

    fun onSecond(isShow: Boolean)
}
