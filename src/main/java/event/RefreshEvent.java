/*
 * Carries one int type, fixed at construction. No value is validated.
 */
package event;

/** 要求刷新（余额等）；type 区分来源页面 */
public class RefreshEvent {

    private final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
