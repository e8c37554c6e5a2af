/*
 * Lets a child screen close its host; VipDialogFragment implements dismiss2 by calling dismiss.
 */
package app.vip

interface Dismissible {
    fun dismiss2()
}
