/*
 * Mutable record of one scanned local track, with a plain getter and setter for every field and no
 * checks, so a caller moves status between 0, 1 and 2 through setStatus.
 */
package cn.lannenia.peanut.bean;

/**
 * 本地音乐(扫描结果)
 * status: 0 未上传, 1 上传中, 2 已上传
 */
public class InquireMusicBean {
    /**
     * Stored as a long and defaults to 0 before setId is called.
     */
    private long id;
    private String name;
    private String singer;
    private String details;
    private String path;
    private int duration;
    /**
     * Stored as a long, so sizes above the int range do not overflow.
     */
    private long size;
    private long albumId;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, and values outside 0 to 2 are stored unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
