/*
 * Two public final strings, set only by the constructor. Either may be null.
 */
package event;

/** 第三方账号认证成功（主播认证页）：账号与类型 */
public class ThirdAuthEvent {
    public final String account;
    public final String type;

    public ThirdAuthEvent(String account, String type) {
        this.account = account;
        this.type = type;
    }
}
