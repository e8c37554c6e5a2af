/*
 * Chooses which c_2 b() returns: a_2 when the SDK level read by reflection is 34 or higher, or
 * could not be read, otherwise the parent's result.
 */
package compat

import y10.c_2
import z10.a_2

open class SdkCompatFactory : p10.a_2() {
    override fun b(): c_2 =
        if (isSdkAtLeast(34)) a_2() else super.b()

    private fun isSdkAtLeast(sdk: Int): Boolean =
        SdkVersion.SDK_VERSION?.let { it >= sdk } ?: true

    // 通过反射读取 SDK_INT，读取失败或不大于 0 时为 null
    object SdkVersion {
        @JvmField
        val SDK_VERSION: Int? =
            runCatching {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val constant = buildClass.getField("SDK_INT").get(null)
                (constant as? Int)?.takeIf { it > 0 }
            }.getOrNull()
    }
}
