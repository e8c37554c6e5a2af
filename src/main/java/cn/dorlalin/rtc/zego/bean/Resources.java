/*
 * Describes one audio quality resource of a song as read from JSON: its quality label, resource
 * id, share token, size and time to live. SongAccompaniment holds a list of these and treats the
 * first as its default resource.
 */
package cn.dorlalin.rtc.zego.bean;

import json.JsonName;

/**
 * 音质资源
 */
public class Resources {
    /**
     * type:string
     * 音质
     */
    @JsonName("quality")
    private String quality;

    /**
     * type:string
     * 音质资源 ID
     */
    @JsonName("resource_id")
    private String resourceId;

    /**
     * type: number
     * 资源的过期时间
     */
    @JsonName("resource_ttl")
    private long resourceTtl;

    /**
     * type:string
     * 分享 token
     */
    @JsonName("share_token")
    private String shareToken;

    /**
     * type: number
     * 音质资源大小
     */
    @JsonName("size")
    private long size;


    public String getQuality() {
        return quality;
    }

    public String getResourceId() {
        return resourceId;
    }

    /**
     * Returns the ttl exactly as it came from JSON; no clock arithmetic happens here, so callers
     * decide how to compare it.
     */
    public long getResourceTtl() {
        return resourceTtl;
    }

    public String getShareToken() {
        return shareToken;
    }

    public long getSize() {
        return size;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTtl(long resourceTtl) {
        this.resourceTtl = resourceTtl;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
