/*
 * Reports a send result: success, or failure with a code.
 */
package app.chat2;

public interface SendCallback {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFailed(int code);
}
