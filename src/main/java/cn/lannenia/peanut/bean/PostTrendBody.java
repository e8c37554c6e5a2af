/*
 * Mutable request body with five nullable fields filled through setters. It adds no checks, so a
 * body may carry text, images, topic ids and voice data in any mix, or none at all. Lists are
 * stored by reference, so later changes to a list passed to a setter show up in the body.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 发朋友圈动态请求参数
 */
public class PostTrendBody {
    /**
     * 内容
     */
    private String content;
    /**
     * 图片地址
     */
    private List<String> images;
    /**
     * 话题
     */
    private List<Long> labels;
    /**
     * 语音时长
     */
    private Long voice_duration;
    /**
     * 语音地址
     */
    private String voice_url;

    /**
     * The empty constructor leaves every field null.
     */
    public PostTrendBody() {
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Long> getLabels() {
        return labels;
    }

    public Long getVoice_duration() {
        return voice_duration;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLabels(List<Long> labels) {
        this.labels = labels;
    }

    public void setVoice_duration(Long voice_duration) {
        this.voice_duration = voice_duration;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }
}
