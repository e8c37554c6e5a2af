package bundle

import android.os.Bundle

/**
 * Builds a Bundle from key/value pairs (values of the types Bundle can hold).
 */
object BundleUtils {

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
