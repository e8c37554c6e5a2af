/*
 * Carries either a text body or a voice body through plain getters and setters. The single-String
 * constructor fills only text_content. The four-argument constructor fills the md5, size, duration
 * and URL of a voice clip and leaves text_content null.
 */
package cn.lannenia.peanut.bean;

public class IssueWelreRaBody {

    private String content_md5;
    /**
     * content_size is a primitive int, so it reads 0 when never set, for example after the
     * text-only constructor.
     */
    private int content_size;
    private String text_content;
    private String voice_duration;
    private String voice_url;

    public String getContent_md5() {
        return this.content_md5;
    }

    public int getContent_size() {
        return this.content_size;
    }

    public String getText_content() {
        return this.text_content;
    }

    public String getVoice_duration() {
        return this.voice_duration;
    }

    public String getVoice_url() {
        return this.voice_url;
    }

    public void setContent_md5(String content_md5) {
        this.content_md5 = content_md5;
    }

    public void setContent_size(int content_size) {
        this.content_size = content_size;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public void setVoice_duration(String voice_duration) {
        this.voice_duration = voice_duration;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public IssueWelreRaBody() {
    }

    public IssueWelreRaBody(String text_content) {
        this.text_content = text_content;
    }

    /**
     * The argument order is md5, size, duration, URL; duration and URL are both Strings, so
     * swapping them still compiles.
     */
    public IssueWelreRaBody(String content_md5, int content_size, String voice_duration, String voice_url) {
        this.content_md5 = content_md5;
        this.content_size = content_size;
        this.voice_duration = voice_duration;
        this.voice_url = voice_url;
    }

}
