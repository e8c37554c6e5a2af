/*
 * Receives LoginManager outcomes: login success or failure with the caller's login type, and bind
 * results.
 */
package app.imagepicker;

import cn.lannenia.peanut.bean.AccountInfo;

public interface LoginListener {

    /**
     * 登录成功
     */
    void onLoginSuccess(AccountInfo result, int loginType);

    /**
     * 登录失败
     */
    void onLoginFailure(int code, String message, int loginType);

    /**
     * 绑定结果
     */
    void onBindResult(AccountInfo result, boolean success, Exception e);
}
