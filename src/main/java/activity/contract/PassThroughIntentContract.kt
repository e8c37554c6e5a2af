/*
 * Launches a caller-built Intent unchanged and returns its result code and data as an
 * ActivityResult.
 */
package activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class PassThroughIntentContract : ResultContract<Intent, ActivityResult>() {
    /**
     * The input Intent is returned as is, so callers own its action and extras.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object {

    }
}
