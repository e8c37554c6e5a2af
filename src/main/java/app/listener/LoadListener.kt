/*
 * Callbacks for a load's start, progress against a total, and finish.
 */
package app.listener

import progress.ProgressItem

interface LoadListener {
    fun onStart()
    fun onFinish()
    fun onProgress(progress: Int, total: Int, infoTaskMessage: ProgressItem)
}
