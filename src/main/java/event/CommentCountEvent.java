/*
 * Immutable pair of a post id and a direction flag, both set once in the constructor and read
 * through getters.
 */
package event;

/** 动态评论数变化：increase 为 true 时加一，否则减一 */
public class CommentCountEvent {

    private final long postId;
    private final boolean increase;

    public CommentCountEvent(long postId, boolean increase) {
        this.postId = postId;
        this.increase = increase;
    }

    public long getPostId() {
        return postId;
    }

    public boolean isIncrease() {
        return increase;
    }
}
