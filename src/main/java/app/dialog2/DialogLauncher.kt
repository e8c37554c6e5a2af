/*
 * Shows a ValviTraPayDialog with the caller's bundle as its arguments, tagged by the dialog's
 * simple class name; Java callers reach it through DialogLauncher.
 */
@file:JvmName("DialogLauncher")

package app.dialog2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.pretty.dialog.ValviTraPayDialog

fun showVCNumPayDialog(fragmentManager: FragmentManager, bundlePair: Bundle) {
    val dialog = ValviTraPayDialog()
    dialog.arguments = bundlePair
    dialog.show(fragmentManager, ValviTraPayDialog::class.java.simpleName)
}
