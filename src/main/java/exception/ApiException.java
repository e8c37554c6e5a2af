/*
 * Unchecked exception that carries an int code and an optional payload next to the message.
 * fromThrowable normalises any failure. An existing ApiException passes through unchanged. A
 * Retrofit HttpException keeps its HTTP status and message. Anything else becomes NETWORK_ERROR
 * with the cause kept. isSuccess treats a null result as failure.
 */
package exception;

import cn.lannenia.common.net.mode.ApiResult;
import retrofit2.HttpException;

/**
 * 接口错误：服务器返回的 status 不是 1000，或请求本身失败（网络、解析）。
 * code 是服务器的 status（网络错误为 -1，HTTP 错误为 HTTP 状态码），message 是 desc，
 * data 是出错时服务器仍然带回的数据（例如 501 的 InvalidAvatarBean）。
 */
public class ApiException extends RuntimeException {

    /** 成功的 status */
    public static final int SUCCESS = 1000;
    /** 网络不可用、超时、返回无法解析 */
    public static final int NETWORK_ERROR = -1;

    private final int code;
    private final Object data;

    public ApiException(Throwable cause, int code) {
        this(cause, code, null);
    }

    public ApiException(Throwable cause, int code, Object data) {
        // A null cause gives a null message instead of failing. Otherwise the cause's message is
        // reused.
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
        this.data = data;
    }

    public ApiException(String message, int code, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public ApiException(int code) {
        // The String cast picks the message constructor over the Throwable one, since a bare null
        // would match both.
        this((String) null, code, null);
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public static boolean isSuccess(ApiResult<?> result) {
        return result != null && result.getStatus() == SUCCESS;
    }

    /**
     * 把任意异常转成 ApiException：已经是 ApiException 的原样返回。
     */
    public static ApiException fromThrowable(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiException(httpException.message(), httpException.code(), null);
        }
        // 网络不通、超时（IOException）和返回无法解析都算网络错误
        return new ApiException(e, NETWORK_ERROR);
    }
}
