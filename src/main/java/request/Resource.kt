/*
 * A Resource is created only through success and error. isSuccess depends on the exception alone,
 * so success(null) still reports success, with null data.
 */
package request

import exception.ApiException

/**
 * 一次请求的结果：成功时带数据，失败时带异常，观察者据此区分失败与尚未返回。
 */
class Resource<T> private constructor(
    val data: T?,
    val exception: ApiException?
) {
    val isSuccess: Boolean
        get() = exception == null

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(data, null)

        @JvmStatic
        fun <T> error(e: ApiException): Resource<T> = Resource(null, e)
    }
}
