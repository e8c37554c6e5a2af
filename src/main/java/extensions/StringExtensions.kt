package extensions

/**
 * The Int value of the text, or 0 when it is empty or not a number.
 */
fun String.toIntOrZero(): Int = trim().toIntOrNull() ?: 0
