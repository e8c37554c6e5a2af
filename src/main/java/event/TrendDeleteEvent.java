/*
 * Carries the deleted post's id, fixed at construction and read-only.
 */
package event;

/** 动态已删除 */
public class TrendDeleteEvent {

    private final long postId;

    public TrendDeleteEvent(long postId) {
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }
}
