package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The local server's endpoints for trends (trend.TrendApi): posting and deleting, the recommend, attention (the
 * posts of followed users), profile and topic feeds, a post's detail, likes and comments, all from {@link TrendState}.
 * Feeds are newest first; a feed page with no posts answers no data (the app shows its empty state).
 */
final class TrendRoutes {

    static final int PAGE_SIZE = 20;

    private TrendRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        TrendState trends = state.trend;

        // GET: the topics posts may name (TopicsBean).
        server.route("api/auth/posts/topics", request -> topics(trends.topics));

        // GET: the recommend tab's topics and first page of every post (TrendOverviewBean).
        server.route("api/auth/post/recommend/overview", request -> {
            long uid = request.account().uid;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("feeds", feed(state, uid, post -> true, 1, 0));
            data.put("recommend_type", "ALL");
            data.put("topics", topics(trends.topics));
            return data;
        });

        // GET type, page: every post.
        server.route("api/auth/post/recommend/feeds", request ->
                feed(state, request.account().uid, post -> true, (int) request.longParam("page", 1), 0));

        // GET last_id (time cursor, 0 for the first page), page: the posts of users the account follows.
        server.route("api/auth/post/attention/feeds", request -> {
            long uid = request.account().uid;
            return feed(state, uid, post -> state.relations.follows(uid, post.uid), 1, request.longParam("last_id", 0));
        });

        // GET target_uid, last_id, page: one user's posts.
        server.route("api/auth/post/profile/feeds", request -> {
            long target = request.longParam("target_uid", 0);
            return feed(state, request.account().uid, post -> post.uid == target, 1, request.longParam("last_id", 0));
        });

        // GET topic_id, page: the posts naming the topic.
        server.route("api/auth/post/topic/feeds", request -> {
            long topic = request.longParam("topic_id", 0);
            return feed(state, request.account().uid, post -> post.topicIds.contains(topic),
                    (int) request.longParam("page", 1), 0);
        });

        // GET topic_id: the topic and the first page of its posts (TopicTrendOverviewBean); an unknown topic fails.
        server.route("api/auth/post/topic/overview", request -> {
            long uid = request.account().uid;
            TrendState.Topic topic = trends.topic(request.longParam("topic_id", 0));
            if (topic == null) {
                throw new ServerError(404, "no such topic");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("feeds", feed(state, uid, post -> post.topicIds.contains(topic.id), 1, 0));
            data.put("topic", topics(Collections.singletonList(topic)).get(0));
            return data;
        });

        // POST body PostTrendBody (content, images, labels = topic ids, voice_url, voice_duration): a new post.
        server.route("api/auth/posts", request -> {
            long uid = request.account().uid;
            String content = request.param("content") == null ? "" : request.param("content").trim();
            List<String> images = new ArrayList<>();
            for (JsonElement image : array(request.param("images"))) {
                images.add(image.getAsString());
            }
            String voice = request.param("voice_url") == null ? "" : request.param("voice_url");
            if (content.isEmpty() && images.isEmpty() && voice.isEmpty()) {
                throw new ServerError(400, "the post is empty");
            }
            if (images.size() > 9) {
                throw new ServerError(400, "a post holds at most 9 images");
            }
            TrendState.Post post = trends.addPost(uid, content);
            post.images.addAll(images);
            post.voiceUrl = voice;
            post.voiceDuration = request.longParam("voice_duration", 0);
            for (JsonElement label : array(request.param("labels"))) {
                post.topicIds.add(label.getAsLong());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("post_id", post.id);
            return data;
        });

        // POST post_id, opt (the like state before the tap: 0 likes, 1 takes the like back).
        server.route("api/auth/posts/praise", request -> {
            ServerState.Account account = request.account();
            TrendState.Post post = existing(trends, request.longParam("post_id", 0));
            if (request.longParam("opt", 0) == 1) {
                post.praises.remove(account.uid);
            } else if (!post.praises.containsKey(account.uid)) {
                post.praises.put(account.uid, trends.now());
                interact(state, post, account.uid, "liked your trend");
            }
            return null;
        });

        // GET offset, last_id: who liked post {id}, newest first (BasePageBean of TrendPraiseUsersBean).
        server.route("api/auth/posts/praises/", request -> {
            TrendState.Post post = existing(trends, idInPath(request));
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Long, Long> praise : post.praises.entrySet()) {
                ServerState.Account user = state.accounts.get(praise.getKey());
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("uid", praise.getKey());
                info.put("nick_name", user == null ? "" : user.nickname);
                info.put("avatar", user == null ? "" : user.avatar);
                info.put("sex", user == null ? 0 : user.gender);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("create_time", praise.getValue());
                row.put("user_info", info);
                rows.add(0, row);
            }
            return page(rows, 1, rows.size(), false);
        });

        // POST body TrendCommentBody (content, post_id, reply_id = the comment replied to or 0, reply_uid): the new
        // comment (CommentsBean); a reply files under its top-level comment.
        server.route("api/auth/posts/comments", request -> {
            ServerState.Account account = request.account();
            String content = request.param("content") == null ? "" : request.param("content").trim();
            if (content.isEmpty()) {
                throw new ServerError(400, "the comment is empty");
            }
            TrendState.Post post = existing(trends, request.longParam("post_id", 0));
            TrendState.Comment comment = new TrendState.Comment();
            comment.id = trends.nextId++;
            comment.postId = post.id;
            comment.uid = account.uid;
            comment.content = content;
            comment.createTime = trends.now();
            long replyId = request.longParam("reply_id", 0);
            if (replyId > 0) {
                TrendState.Comment replied = trends.comment(replyId);
                if (replied == null || replied.postId != post.id) {
                    throw new ServerError(404, "no such comment");
                }
                comment.parentId = replied.parentId == 0 ? replied.id : replied.parentId;
                comment.replyUid = request.longParam("reply_uid", replied.uid);
            }
            trends.comments.add(comment);
            interact(state, post, account.uid, "commented on your trend");
            return comment(state, account.uid, comment);
        });

        // GET type 0: the top-level comments of post {id}; type 1: the replies under comment {id}; newest first,
        // limit at a time, older than the time cursor parent_id (0 for the first page).
        server.route("api/auth/posts/comments/", request -> {
            long uid = request.account().uid;
            long id = idInPath(request);
            if ("DELETE".equals(request.method)) {
                // the comment's author or the post's author; its replies go with it
                TrendState.Comment comment = trends.comment(id);
                if (comment == null) {
                    throw new ServerError(404, "no such comment");
                }
                TrendState.Post post = trends.post(comment.postId);
                if (comment.uid != uid && (post == null || post.uid != uid)) {
                    throw new ServerError(403, "only its author may delete the comment");
                }
                trends.comments.removeIf(other -> other.id == id || other.parentId == id);
                return null;
            }
            boolean replies = request.longParam("type", 0) == 1;
            long cursor = request.longParam("parent_id", 0);
            int limit = (int) request.longParam("limit", PAGE_SIZE);
            List<TrendState.Comment> found = replies ? replies(trends, id) : topComments(trends, existing(trends, id).id);
            found.removeIf(comment -> cursor > 0 && comment.createTime >= cursor);
            List<Object> rows = new ArrayList<>();
            for (TrendState.Comment comment : found.subList(0, Math.min(Math.max(limit, 0), found.size()))) {
                rows.add(comment(state, uid, comment));
            }
            return page(rows, (int) request.longParam("start", 1), found.size(), found.size() > rows.size());
        });

        // GET: post {id} with its first comments (TrendDetailBean); DELETE: the author deletes it.
        server.route("api/auth/posts/", request -> {
            long uid = request.account().uid;
            TrendState.Post post = existing(trends, idInPath(request));
            if ("DELETE".equals(request.method)) {
                if (post.uid != uid) {
                    throw new ServerError(403, "only its author may delete the trend");
                }
                trends.posts.remove(post);
                trends.comments.removeIf(comment -> comment.postId == post.id);
                return null;
            }
            return item(state, uid, post, true);
        });
    }

    private static JsonElement[] array(String json) {
        if (json == null || json.isEmpty() || "null".equals(json)) {
            return new JsonElement[0];
        }
        List<JsonElement> list = new ArrayList<>();
        JsonParser.parseString(json).getAsJsonArray().forEach(list::add);
        return list.toArray(new JsonElement[0]);
    }

    private static long idInPath(ServerRequest request) throws ServerError {
        try {
            return Long.parseLong(request.path.substring(request.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            throw new ServerError(400, "bad id in " + request.path);
        }
    }

    private static TrendState.Post existing(TrendState trends, long id) throws ServerError {
        TrendState.Post post = trends.post(id);
        if (post == null) {
            throw new ServerError(404, "the trend was deleted");
        }
        return post;
    }

    /** Tells the post's author what another user did on it (the messages tab's interactions). */
    private static void interact(ServerState state, TrendState.Post post, long fromUid, String desc) {
        if (post.uid == fromUid) {
            return;
        }
        MessageState.Interaction interaction = new MessageState.Interaction(post.uid, fromUid);
        interaction.desc = desc;
        interaction.trendId = post.id;
        interaction.trendTitle = post.content;
        interaction.trendImages.addAll(post.images);
        interaction.voiceUrl = post.voiceUrl;
        interaction.voiceDuration = (int) post.voiceDuration;
        state.message.interactions.add(interaction);
    }

    /** One feed page (TrendListBean of TrendListInfoBean), or null when it holds no post. */
    private static Map<String, Object> feed(ServerState state, long viewer, Predicate<TrendState.Post> filter,
                                            int page, long cursor) {
        List<TrendState.Post> found = new ArrayList<>();
        for (TrendState.Post post : state.trend.posts) {
            if (filter.test(post) && (cursor <= 0 || post.createTime < cursor)) {
                found.add(0, post);
            }
        }
        int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, found.size());
        List<TrendState.Post> shown = found.subList(from, Math.min(from + PAGE_SIZE, found.size()));
        if (shown.isEmpty()) {
            return null;
        }
        List<Object> content = new ArrayList<>();
        for (TrendState.Post post : shown) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", "POST");
            row.put("item", item(state, viewer, post, false));
            content.add(row);
        }
        Map<String, Object> data = page(content, page, found.size(), from + shown.size() < found.size());
        data.put("timestamp", shown.get(shown.size() - 1).createTime);
        data.put("update_num", 0);
        data.put("ad_list", new ArrayList<>());
        return data;
    }

    private static Map<String, Object> page(List<Object> content, int page, int total, boolean hasNext) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page_index", page);
        data.put("page_size", PAGE_SIZE);
        data.put("total", total);
        data.put("total_page", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        data.put("has_next", hasNext);
        data.put("content", content);
        return data;
    }

    private static List<Map<String, Object>> topics(List<TrendState.Topic> topics) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (TrendState.Topic topic : topics) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", topic.id);
            row.put("title", topic.title);
            row.put("desc", topic.desc);
            row.put("cover", topic.cover);
            row.put("hot", topic.hot);
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> author(ServerState state, long viewer, long uid) {
        ServerState.Account account = state.accounts.get(uid);
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("attention", state.relations.follows(viewer, uid) ? 1 : 0);
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("uid", uid);
        author.put("nick_name", account == null ? "" : account.nickname);
        author.put("avatar", account == null ? "" : account.avatar);
        author.put("sex", account == null ? 0 : account.gender);
        author.put("relation", relation);
        author.put("voice_room_id", 0);
        return author;
    }

    /** The post as TrendDetailBean sees it; the detail also holds its first page of top-level comments. */
    private static Map<String, Object> item(ServerState state, long viewer, TrendState.Post post, boolean detail) {
        TrendState trends = state.trend;
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("post_id", post.id);
        content.put("content", post.content);
        content.put("create_time", post.createTime);
        content.put("comments_count", trends.commentCount(post.id));
        content.put("praise_count", post.praises.size());
        content.put("praise_status", post.praises.containsKey(viewer) ? 1 : 0);
        List<Object> avatars = new ArrayList<>();
        for (Long uid : post.praises.keySet()) {
            ServerState.Account account = state.accounts.get(uid);
            avatars.add(0, account == null || account.avatar == null ? "" : account.avatar);
        }
        content.put("praises", avatars);
        List<Object> images = new ArrayList<>();
        for (String url : post.images) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", url);
            image.put("width", 0);
            image.put("height", 0);
            images.add(image);
        }
        content.put("images", images);
        if (!post.voiceUrl.isEmpty()) {
            Map<String, Object> voice = new LinkedHashMap<>();
            voice.put("voice_url", post.voiceUrl);
            voice.put("voice_duration", post.voiceDuration);
            voice.put("content_size", 0);
            voice.put("content_md5", "");
            content.put("voice", voice);
        }
        List<TrendState.Topic> topics = new ArrayList<>();
        for (Long id : post.topicIds) {
            if (trends.topic(id) != null) {
                topics.add(trends.topic(id));
            }
        }
        content.put("topics", topics(topics));
        if (detail) {
            List<TrendState.Comment> top = topComments(trends, post.id);
            List<Object> comments = new ArrayList<>();
            for (TrendState.Comment comment : top.subList(0, Math.min(PAGE_SIZE, top.size()))) {
                comments.add(comment(state, viewer, comment));
            }
            content.put("comments", comments);
            content.put("has_next", top.size() > PAGE_SIZE);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("author", author(state, viewer, post.uid));
        item.put("content", content);
        item.put("top", 0);
        return item;
    }

    private static List<TrendState.Comment> topComments(TrendState trends, long postId) {
        List<TrendState.Comment> found = new ArrayList<>();
        for (TrendState.Comment comment : trends.comments) {
            if (comment.postId == postId && comment.parentId == 0) {
                found.add(0, comment);
            }
        }
        return found;
    }

    private static List<TrendState.Comment> replies(TrendState trends, long commentId) {
        List<TrendState.Comment> found = new ArrayList<>();
        for (TrendState.Comment comment : trends.comments) {
            if (comment.parentId == commentId) {
                found.add(0, comment);
            }
        }
        return found;
    }

    /** The comment as CommentsBean / TrendCommentBean read it. */
    private static Map<String, Object> comment(ServerState state, long viewer, TrendState.Comment comment) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", comment.id);
        row.put("content", comment.content);
        row.put("create_time", comment.createTime);
        row.put("author", author(state, viewer, comment.uid));
        row.put("reply_user", comment.replyUid == 0 ? null : author(state, viewer, comment.replyUid));
        row.put("reply_count", comment.parentId == 0 ? replies(state.trend, comment.id).size() : 0);
        return row;
    }
}
