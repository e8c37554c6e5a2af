package cn.dorlalin.rtc.zego.bean;

import cn.dorlalin.rtc.zego.ktv.ZGKTVSongLoadState;

import json.JsonName;

public class KTVSong {
    /**
     * 专辑 ID
     */
    @JsonName("album_id")
    private String albumId;

    /**
     * type:string
     * 专辑图片
     */
    @JsonName("album_img")
    private String albumImg;

    /**
     * type:string
     * 专辑图片 中图
     */
    @JsonName("album_img_medium")
    private String albumImgMedium;

    /**
     * type:string
     * 专辑图片 微图
     */
    @JsonName("album_img_mini")
    private String albumImgMini;

    /**
     * type:string
     * 专辑图片 小图
     */
    @JsonName("album_img_small")
    private String albumImgSmall;

    /**
     * type:string
     * 专辑名称
     */
    @JsonName("album_name")
    private String albumName;

    /**
     * 版权信息
     */
    @JsonName("copyright")
    private CopyrightData copyright;

    /**
     * type: number
     * 时长
     */
    @JsonName("duration")
    private long duration;

    /**
     * type: number
     */
    @JsonName("has_accompany")
    private int hasAccompany;

    /**
     * type:string
     * 歌曲 ID
     */
    @JsonName("song_id")
    private String id;

    /**
     * Kept as the number sent in JSON rather than a boolean; the class applies no rule to its
     * values.
     */
    @JsonName("is_vip_song")
    private int isVipSong;

    /**
     * type:string
     * 歌名
     */
    @JsonName("song_name")
    private String name;

    /**
     * type:string
     * 歌手名
     */
    @JsonName("singer_name")
    private String singer;

    /**
     * type:string
     * 歌手 ID
     */
    @JsonName("singer_id")
    private String singerId;

    /**
     * type:string
     * 歌手图片 url
     */
    @JsonName("singer_img")
    private String singerImg;

    /**
     * Has no JsonName key; it holds the int code of a ZGKTVSongLoadState and starts at NO_LOAD,
     * that is 0.
     */
    private int loadState = ZGKTVSongLoadState.NO_LOAD.value();

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public String getAlbumImgMedium() {
        return albumImgMedium;
    }

    public String getAlbumImgMini() {
        return albumImgMini;
    }

    public String getAlbumImgSmall() {
        return albumImgSmall;
    }

    public String getAlbumName() {
        return albumName;
    }

    /**
     * Null until it is set or mapped, so check it before reading its flags.
     */
    public CopyrightData getCopyright() {
        return copyright;
    }

    public long getDuration() {
        return duration;
    }

    public int getHasAccompany() {
        return hasAccompany;
    }

    public int getIsVipSong() {
        return isVipSong;
    }

    /**
     * Returns the raw int; getZGKTVSongLoadState turns it back into the enum and gives null for
     * any int outside 0 to 4.
     */
    public int getLoadState() {
        return loadState;
    }

    public String getSingerId() {
        return singerId;
    }

    public String getSingerImg() {
        return singerImg;
    }

    /**
     * Reads the singer field, which setSinger writes.
     */
    public String getSingerName() {
        return singer;
    }

    /**
     * Reads the id field filled from the song_id key; setId is its setter.
     */
    public String getSongId() {
        return id;
    }

    public String getSongName() {
        return name;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public void setAlbumImgMedium(String albumImgMedium) {
        this.albumImgMedium = albumImgMedium;
    }

    public void setAlbumImgMini(String albumImgMini) {
        this.albumImgMini = albumImgMini;
    }

    public void setAlbumImgSmall(String albumImgSmall) {
        this.albumImgSmall = albumImgSmall;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCopyright(CopyrightData copyright) {
        this.copyright = copyright;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHasAccompany(int hasAccompany) {
        this.hasAccompany = hasAccompany;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVipSong(int isVipSong) {
        this.isVipSong = isVipSong;
    }

    /**
     * Takes any int without a range check; pass a value() from ZGKTVSongLoadState so the enum
     * lookup still finds a constant.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public void setSingerImg(String singerImg) {
        this.singerImg = singerImg;
    }
}
