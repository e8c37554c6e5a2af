/*
 * Holds the fields of an accompany card as private properties with one plain getter and setter
 * each; the class has no constructor beyond the implicit default, so an instance is filled through
 * its setters.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

public class AccompanyCardBody {
    private String content_md5;
    /**
     * content_size is a boxed Integer, so getContent_size can return null. IssueWelreRaBody uses
     * a primitive int for the same field.
     */
    private Integer content_size;
    private String nick_name;
    /**
     * sex is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int sex;
    private String status;
    /**
     * setTag_ids stores the caller's list reference and getTag_ids returns that same reference, so
     * changes made through either side show up in this object.
     */
    private List<Integer> tag_ids;
    private String text_content;
    /**
     * The voice duration is kept as a String, not a number, here and in IssueWelreRaBody alike.
     */
    private String voice_duration;
    private String voice_url;

    public String getContent_md5() {
        return this.content_md5;
    }

    public Integer getContent_size() {
        return this.content_size;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public int getSex() {
        return this.sex;
    }

    public String getStatus() {
        return this.status;
    }

    public List<Integer> getTag_ids() {
        return this.tag_ids;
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

    public void setContent_size(Integer content_size) {
        this.content_size = content_size;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag_ids(List<Integer> tag_ids) {
        this.tag_ids = tag_ids;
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

}
