package result

/**
 * Reads the outcome that presenters hand to their views as Any?: a kotlin.Result (boxed when
 * passed as Any?), or a plain value, which counts as success unless it is a Throwable.
 */
object ResultUtils {

    @JvmStatic
    fun isSuccess(o: Any?): Boolean = when (o) {
        is Result<*> -> o.isSuccess
        is Throwable -> false
        else -> true
    }

    /**
     * The success value: the content of a Result, or the object itself. Null on failure.
     */
    @JvmStatic
    fun getValue(o: Any?): Any? = when (o) {
        is Result<*> -> o.getOrNull()
        is Throwable -> null
        else -> o
    }

    @JvmStatic
    fun getError(o: Any?): Throwable? = getThrowable(o)

    @JvmStatic
    fun getThrowable(o: Any?): Throwable? = when (o) {
        is Result<*> -> o.exceptionOrNull()
        is Throwable -> o
        else -> null
    }
}
