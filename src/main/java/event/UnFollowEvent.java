/*
 * Immutable uid and success flag. Failures are posted through this event too, so readers should
 * check isSuccess.
 */
package event;

/** 取消关注的结果：uid 与是否成功 */
public class UnFollowEvent {

    private final long uid;
    private final boolean success;

    public UnFollowEvent(long uid, boolean success) {
        this.uid = uid;
        this.success = success;
    }

    public long getUid() {
        return uid;
    }

    public boolean isSuccess() {
        return success;
    }
}
