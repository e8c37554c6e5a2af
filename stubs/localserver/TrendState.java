package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for {@link TrendRoutes}: the one store of trends (posts) with their likes and comments,
 * and the topics posts are filed under (empty until something, as the operators would, puts some).
 */
public class TrendState {

    /** One topic a post may name (TopicsBean). */
    public static class Topic {
        public long id;
        public String title = "";
        public String desc = "";
        public String cover = "";
        public int hot;
    }

    /** One trend: text, images, voice and topics by uid. */
    public static class Post {
        public long id;
        public long uid;
        public String content = "";
        public List<String> images = new ArrayList<>();
        public String voiceUrl = "";
        public long voiceDuration;
        public List<Long> topicIds = new ArrayList<>();
        public long createTime;
        /** uid → when it liked the post, in the order of the likes */
        public final Map<Long, Long> praises = new LinkedHashMap<>();
    }

    /** One comment on a post: top level (parentId 0) or a reply under the top-level comment parentId. */
    public static class Comment {
        public long id;
        public long postId;
        public long uid;
        public long parentId;
        /** the user replied to, 0 for none */
        public long replyUid;
        public String content = "";
        public long createTime;
    }

    public final List<Topic> topics = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public long nextId = 1;
    private long lastTime;

    /** A time after every earlier one, so the feeds' time cursors never tie. */
    public synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** A new text post by uid, newest in every feed. */
    public synchronized Post addPost(long uid, String content) {
        Post post = new Post();
        post.id = nextId++;
        post.uid = uid;
        post.content = content;
        post.createTime = now();
        posts.add(post);
        return post;
    }

    public synchronized Post post(long id) {
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    public synchronized Comment comment(long id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }

    public synchronized Topic topic(long id) {
        for (Topic topic : topics) {
            if (topic.id == id) {
                return topic;
            }
        }
        return null;
    }

    /** The post's comments and replies. */
    public synchronized int commentCount(long postId) {
        int count = 0;
        for (Comment comment : comments) {
            if (comment.postId == postId) {
                count++;
            }
        }
        return count;
    }
}
