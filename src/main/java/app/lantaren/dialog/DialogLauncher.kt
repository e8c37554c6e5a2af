/*
 * Builds argument bundles for dialogs and shows a dialog fragment named by its class. createArgs
 * and buildArgs write values under fixed string keys. show takes the activity's support fragment
 * manager and passes the class name to showDialog. showDialog checks that the class is a
 * DialogFragment, creates it through the manager's fragment factory, attaches the bundle and shows
 * it, using the class name as the tag.
 */
package app.lantaren.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object DialogLauncher {

    /**
     * Title and button text are stored as null values under their keys.
     */
    fun createArgs(type: Int, content: String?, maxLength: Int): Bundle {
        return buildArgs(type, content, maxLength, title = null, buttonText = null)
    }

    fun buildArgs(
        type: Int,
        content: String?,
        maxLength: Int,
        title: String?,
        buttonText: String?
    ): Bundle {
        // Dialogs reading these arguments must use the same keys: "content", "type", "max_length",
        // "title" and "button_text".
        val args = Bundle()
        args.putString("content", content)
        args.putInt("type", type)
        args.putInt("max_length", maxLength)
        args.putString("title", title)
        args.putString("button_text", buttonText)
        return args
    }

    /**
     * Shows the dialog class on the activity's fragment manager, with the bundle as its arguments.
     */
    fun show(activity: FragmentActivity, dialogClass: Class<*>, bundle: Bundle?) {
        showDialog(activity, activity.supportFragmentManager, dialogClass.name, bundle)
    }

    fun showDialog(
        context: Context,
        supportFragmentManager: FragmentManager,
        alertName: String,
        bundle: Bundle?
    ) {
        try {
            // Passing false to Class.forName loads the class without running its static
            // initialisers, only to test its type. A name that is not a DialogFragment subclass is
            // skipped silently.
            val isDialogFragment: Boolean = DialogFragment::class.java
                .isAssignableFrom(Class.forName(alertName, false, context.classLoader))
            if (isDialogFragment) {
                // Creating the dialog through the manager's factory means a custom factory set on
                // that manager is used.
                val dialog = supportFragmentManager.fragmentFactory.instantiate(
                    context.classLoader,
                    alertName
                ) as DialogFragment
                // A null bundle leaves the dialog without arguments.
                dialog.arguments = bundle
                // The class name is also the fragment tag, so findFragmentByTag with the same name
                // finds this dialog.
                dialog.show(supportFragmentManager, alertName)
            }
        } catch (e: Exception) {
            // Any failure is printed and swallowed, and the caller gets no signal: an unknown
            // class, a failed instantiation or a show after state is saved.
            e.printStackTrace()
        }
    }
}
