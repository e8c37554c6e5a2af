/*
 * Describes the accompaniment of a song: its duration, original and accompaniment flags, lyric
 * token with its ttl, share token ttl and a list of quality resources, all mapped from JSON keys.
 * getResource picks the first resource of the list as the default. SongClipAccompaniment extends
 * this class with clip fields.
 */
package cn.dorlalin.rtc.zego.bean;

import java.util.List;

import json.JsonName;

public class SongAccompaniment {

    /**
     * type: number
     * 时长
     */
    @JsonName("duration")
    private long duration;

    /**
     * type: number
     * 是否有原唱
     */
    @JsonName("has_original")
    private int hasOriginal;

    /**
     * type: number
     * 是否为伴奏
     */
    @JsonName("is_accompany")
    private int isAccompany;

    /**
     * type:string
     * KRC 歌词 token
     */
    @JsonName("krc_token")
    private String krcToken;

    /**
     * type: number
     * token过期时间
     */
    @JsonName("krc_token_ttl")
    private long krcTokenTtl;

    /**
     * type: array
     * 音质资源
     */
    @JsonName("resources")
    private List<Resources> resources;
    /**
     * type: number
     * 音质资源的数量
     */
    @JsonName("resources_size")
    private int resourcesSize;

    /**
     * type:string
     * 歌曲 ID
     */
    @JsonName("song_id")
    private String songId;

    /**
     * type: number
     * share token过期时间
     */
    @JsonName("token_ttl")
    private long tokenTtl;

    /**
     * Public flag with no JsonName key, separate from the int isAccompany read from JSON; nothing
     * in this class sets or reads it.
     */
    public boolean accompany;

    public long getDuration() {
        return duration;
    }

    public int getHasOriginal() {
        return hasOriginal;
    }

    public int getIsAccompany() {
        return isAccompany;
    }

    public String getKrcToken() {
        return krcToken;
    }

    public long getKrcTokenTtl() {
        return krcTokenTtl;
    }

    /**
     * Returns the first resource, e.g. of [high, low] it returns high; a null or empty list gives
     * null instead of throwing.
     */
    public Resources getResource() {
        if (resources == null || resources.isEmpty()) {
            return null;
        }
        return resources.get(0);
    }

    public List<Resources> getResources() {
        return resources;
    }

    /**
     * Returns the count sent in JSON, which is stored apart from the list and may differ from
     * resources.size().
     */
    public int getResourcesSize() {
        return resourcesSize;
    }

    public String getSongId() {
        return songId;
    }

    public long getTokenTtl() {
        return tokenTtl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHasOriginal(int hasOriginal) {
        this.hasOriginal = hasOriginal;
    }

    public void setIsAccompany(int isAccompany) {
        this.isAccompany = isAccompany;
    }

    public void setKrcToken(String krcToken) {
        this.krcToken = krcToken;
    }

    public void setKrcTokenTtl(long krcTokenTtl) {
        this.krcTokenTtl = krcTokenTtl;
    }

    /**
     * Leaves resourcesSize as it was, so set that too if callers rely on it.
     */
    public void setResources(List<Resources> resources) {
        this.resources = resources;
    }

    public void setResourcesSize(int resourcesSize) {
        this.resourcesSize = resourcesSize;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setTokenTtl(long tokenTtl) {
        this.tokenTtl = tokenTtl;
    }
}
