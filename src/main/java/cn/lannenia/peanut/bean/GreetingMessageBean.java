/*
 * Mutable holder for one message of a greeting strategy, with a plain getter and setter for every
 * field and no checks, so nothing here keeps type consistent with which media fields are filled.
 */
package cn.lannenia.peanut.bean;

/**
 * 搭讪攻略里的一条消息：type 为 TEXT / IMAGE / VOICE，sort 是它所在的位置
 */
public class GreetingMessageBean {
    /**
     * Position in the strategy's message list; nothing here keeps the values unique or contiguous.
     */
    private int sort;
    private String type;
    private String text_content;
    private String image_url;
    private String voice_url;
    /**
     * The duration is kept as a String, so callers parse it before doing arithmetic on it.
     */
    private String voice_duration;//秒
    private String content_md5;
    /**
     * Stored as a long and defaults to 0 until setContent_size is called.
     */
    private long content_size;
    /**
     * Width and height default to 0 when they are not set.
     */
    private int width;
    private int height;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(String voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getContent_md5() {
        return content_md5;
    }

    public void setContent_md5(String content_md5) {
        this.content_md5 = content_md5;
    }

    public long getContent_size() {
        return content_size;
    }

    public void setContent_size(long content_size) {
        this.content_size = content_size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
