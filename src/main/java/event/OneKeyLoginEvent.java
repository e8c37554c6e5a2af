/*
 * Immutable result flag, set once in the constructor and read through isSuccess.
 */
package event;

/** 一键登录结果，由 AppLoginController 通过 EventBus 发出 */
public class OneKeyLoginEvent {

    private final boolean success;

    public OneKeyLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
