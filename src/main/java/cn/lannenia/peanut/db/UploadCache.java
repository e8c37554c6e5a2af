/*
 * Entity row for an upload cache with an id, a key, a url and int w and h, read and written
 * through getters and setters. @Keep stops code shrinking from removing or renaming it. The no-arg
 * constructor builds an empty row and the full constructor builds a complete one. id is a boxed
 * Long, so it can be null until it is assigned.
 */
package cn.lannenia.peanut.db;

import androidx.annotation.Keep;

@Keep
public class UploadCache {

    private Long id;

    private String key;

    private String url;

    private int w;

    private int h;

    public UploadCache(Long id, String key, String url, int w, int h) {
        this.id = id;
        this.key = key;
        this.url = url;
        this.w = w;
        this.h = h;
    }

    public UploadCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getW() {
        return this.w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return this.h;
    }

    public void setH(int h) {
        this.h = h;
    }

}
