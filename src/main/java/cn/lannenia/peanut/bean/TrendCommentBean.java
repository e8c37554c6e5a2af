/*
 * Comment record holding content, creation time, id, the author, an optional replied-to user and a
 * reply count. All fields are set in one constructor and changed through setters.
 */
package cn.lannenia.peanut.bean;

/**
 * Plain mutable bean with no parent link, so which comment a reply belongs to is not recorded
 * here.
 */
public class TrendCommentBean {
    /**
     * 评论内容
     */
    private String content;
    /**
     * 创建时间
     */
    private Long create_time;
    /**
     * 评论ID
     */
    private Long id;
    /**
     * 回复消息人的信息
     */
    private AuthorBean author;
    /**
     * 回复评论的某个人的评论，只在二级评论回复的某人评论里才有
     */
    private AuthorBean reply_user;
    /**
     * 回复数量
     */
    private int reply_count;

    /**
     * Stores each argument as given, without checks. The boxed create_time and id and both author
     * fields can be null, while reply_count, being a primitive, cannot.
     */
    public TrendCommentBean(String content, Long create_time, Long id, AuthorBean author, AuthorBean reply_user, int reply_count) {
        this.content = content;
        this.create_time = create_time;
        this.id = id;
        this.author = author;
        this.reply_user = reply_user;
        this.reply_count = reply_count;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public Long getId() {
        return id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public AuthorBean getReply_user() {
        return reply_user;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Nothing keeps reply_count non-negative.
     */
    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setReply_user(AuthorBean reply_user) {
        this.reply_user = reply_user;
    }
}
