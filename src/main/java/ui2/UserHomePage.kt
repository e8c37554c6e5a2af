@file:JvmName("RoomUtilsKt")
@file:JvmMultifileClass

package ui2

import app.deeplink.AppRouter

/**
 * Opens the profile page of the user with this uid.
 */
fun goToUserHomePage(uid: Long) {
    AppRouter.openUserInfo(uid)
}
