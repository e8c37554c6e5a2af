/*
 * Records a suppressed exception on a cause, using Throwable.addSuppressed when the SDK level is
 * at least KITKAT and the ThrowableBase implementation otherwise. SdkIntHolder reads
 * Build.VERSION.SDK_INT once by reflection, and a failed read or a value of zero or less becomes
 * null.
 */
package app.errors

import android.os.Build
import java.lang.reflect.Field
import platform.ThrowableBase

/**
 * Compatibility for {@link Throwable#addSuppressed(Throwable)} API.
 */
open class ThrowableCompat : ThrowableBase() {
    override fun addSuppressedException(cause: Throwable, exception: Throwable) {
        if (isApiAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedException(cause, exception)
        }
    }

    fun isApiAtLeast(apiVersion: Int): Boolean {
        val sdkVersion = SdkIntHolder.sdkVersion
        // A null level makes this return true for any requested level, so the platform path is
        // taken.
        return sdkVersion == null || sdkVersion >= apiVersion
    }

    object SdkIntHolder {
        @JvmField
        val sdkVersion: Int? = try {
            val buildVersionClass: Class<*> = 
                    Class.forName("android.os.Build\$VERSION")
            val sdkIntField: Field = buildVersionClass.getField("SDK_INT")
            val value = sdkIntField.get(null)
            if (value is Int) value else null
        } catch (t: Throwable) {
            null
        }.let { v -> if (v != null && v > 0) v else null }
    }
}
