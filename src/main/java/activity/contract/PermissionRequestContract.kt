/*
 * Requests runtime permissions through the AndroidX request-permissions action and turns the reply
 * into a map from permission name to granted flag. getSyncResult answers without launching when
 * nothing is asked or everything is already granted; otherwise createIntent builds the request and
 * parseResult reads back the two parallel arrays.
 */
package activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionRequestContract : ResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return buildRequestIntent(input)
    }

    override fun getSyncResult(context: Context, input: Array<String>): ResultBox<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, so nothing needs launching.
        if (input.isEmpty()) return ResultBox(emptyMap())
        val granted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        // Returning null means there is no synchronous answer; a single ungranted permission is
        // enough.
        if (!granted) return null
        return ResultBox(input.associate { perm -> perm to true })
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSIONS"
        )
        val grantArray = intent.getIntArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        )
        if (grantArray == null || permissions == null) return emptyMap()
        val grantList = grantArray.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter array, so surplus names or grant codes are dropped.
        return permissions.toList().zip(grantList).toMap()
    }

    companion object {

        fun buildRequestIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra(
                    "androidx.activity.result.contract.extra.PERMISSIONS",
                    input
                )
        }
    }
}
