/*
 * Read-only summary apart from unread: every other field has only a getter, while setUnread lets a
 * caller change the count locally, for example setting it to 0.
 */
package cn.lannenia.peanut.bean;

/**
 * 消息页的一条通知汇总（系统通知、官方活动、互动等）：标题、最新内容、图标、跳转地址和未读数。
 */
public class CombineBean {

    private String type;//通知类型，如 SYSTEM_NOTICE、INTERACTIVE
    private String title;
    private String content;//最新一条的内容
    private String icon;
    private String url;//跳转地址，也用作会话 id
    private int unread;
    private long create_time;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * This is the only setter, so unread is the one field that can change after the object is
     * built.
     */
    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getCreate_time() {
        return create_time;
    }
}
