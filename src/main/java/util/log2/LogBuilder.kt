/*
 * Builds a multi-line "key = value" log text, with keys padded to a common width. print sends the
 * text under a tag and then empties the buffer so the builder can be reused.
 */
package util.log2

class LogBuilder(private var keyWidth: Int) {
    private val builder = StringBuilder()
    private val padding =
        "                                                                                                    "

    companion object {

        fun create(keyWidth: Int = 50): LogBuilder {
            return LogBuilder(keyWidth)
        }
    }

    fun append2(key: String = "", value: String): LogBuilder {
        if (key.isEmpty()) {
            builder.append("$value \n")
        } else if (key.length < keyWidth) {
            // For example, keyWidth 50 and key "abc" give 47 spaces. The slice comes from the
            // fixed 100-space padding, so keyWidth must not exceed 100.
            val pad = padding.subSequence(0, keyWidth - key.length)
            builder.append("$key$pad = $value \n")
        } else {
            builder.append("$key = $value \n")
        }
        return this@LogBuilder
    }

    fun print(tag: String) {
        val s = builder.toString()

        RoomJumpHelper.log(tag, s)
        // Clearing after output keeps entries from being printed twice on the next call.
        builder.clear()
    }
}
