/*
 * Single callback carrying a success flag, error code, status, parameter and optional message.
 */
package app.listener

interface ResultListener {
    fun onResult(succ: Boolean, errCode: String, status: Int, param: Int, msg: String?)
}
