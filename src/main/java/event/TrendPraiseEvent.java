/*
 * Immutable post id and pre-click status, set in the constructor. No status value is interpreted
 * inside this class.
 */
package event;

/** 动态点赞状态变化；praiseStatus 是点击前的状态（1 表示这次是取消点赞） */
public class TrendPraiseEvent {

    private final long postId;
    private final int praiseStatus;

    public TrendPraiseEvent(long postId, int praiseStatus) {
        this.postId = postId;
        this.praiseStatus = praiseStatus;
    }

    public long getPostId() {
        return postId;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }
}
