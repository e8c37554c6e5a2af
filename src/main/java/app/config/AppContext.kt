/*
 * Keeps a single process-wide wrapper around the application context. init stores it, and
 * appContext returns it or throws IllegalStateException if nothing has been stored.
 */
package app.config

import android.content.Context
import android.content.ContextWrapper

class AppContext(context: Context) : ContextWrapper(context) {

    companion object {
        private var sAppContext: AppContext? = null

        val appContext: AppContext
            get() {
                if (sAppContext == null) {
                    throw IllegalStateException("AppContext must be initialized first!")
                }
                return sAppContext as AppContext
            }

        /**
         * A null argument leaves any earlier instance in place.
         */
        fun init(context: Context?) {
            if (context != null) {
                sAppContext = AppContext(context.applicationContext)
            }
        }
    }
}
