/*
 * Base for activity-result contracts: subclasses build the launch Intent and map the returned code
 * and data to O.
 */
package activity.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSyncResult(context: Context, input: I): ResultBox<O>? {
        return null
    }

    /**
     * Boxing lets a null O count as a real synchronous result.
     */
    class ResultBox<O: Any?>(val value: O)
}
