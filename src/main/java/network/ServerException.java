package network;

import exception.ApiException;

/**
 * 服务器正常返回、但 status 不是 1000 的错误（区别于网络错误）。
 * errorCode 是字符串形式的 status，data 是失败时服务器带回的数据。
 */
public class ServerException extends ApiException {

    public ServerException(String message, int code, Object data) {
        super(message, code, data);
    }

    public String getErrorCode() {
        return String.valueOf(getCode());
    }
}
