/*
 * Version name and code; the code defaults to Int.MAX_VALUE as Long.
 */
package app.version

class AppVersion(
    var versionName: String = "",
    var versionCode: Long = Int.MAX_VALUE.toLong()
)
