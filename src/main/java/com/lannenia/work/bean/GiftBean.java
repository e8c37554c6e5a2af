/*
 * A gift record whose fields are boxed and may be null, read through getters that substitute a
 * default such as 0, 1, -1, "" or false. It moves between components as a Parcelable or a
 * Serializable. For the parcel form, writeToParcel and readFromParcel must visit fields in the
 * same order. Identity comes from getId, which prefers id and falls back to gift_id, and both
 * equals and hashCode use it. Helpers such as subscribeChange, acContainTargeter and isGoldGift
 * derive flags from combinations of fields.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.GzipUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import json.JsonField;

public class GiftBean implements Parcelable, Serializable, Gift {

    /**
     * These are values of show_limit_type; subscribeChange compares it against REMAINING_NUM.
     */
    public static final String SHOW_TYPE_REMAINING_NUM = "REMAINING_NUM";
    public static final String SHOW_TYPE_COUNT_DOWN = "COUNT_DOWN";
    public static final String SHOW_TYPE_OFFLINE_TIME = "OFFLINE_TIME";
    /**
     * isGoldGift compares price_type against this; the constant is private, so callers use
     * isGoldGift instead.
     */
    private static final String PRICE_TYPE_BEAN = "BEAN";
    /**
     * 道具类型
     */
    public static final String GIFT_TYPE_INTERACT = "INTERACT";

    /**
     * CREATOR uses this constructor; all state comes from readFromParcel, so the field order there
     * governs.
     */
    public GiftBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The fields are boxed so an absent value stays null. Getters map null to a default, and the
     * writeValue/readValue pairs in the parcel code carry the null across.
     */
    private Long ani_time;
    private String ani_url;
    private String ani_url_other;
    private Integer gift_num;
    private String num_show;
    private String icon;
    private Long id;
    private Long gift_id;
    private String name;
    private Integer price;
    private Integer origin_price;
    private Long scroll_reside_time;
    private Integer play_limit;
    private String play_limit_type;
    private Boolean pre_load_ani;
    private String type;
    private Long back_pack_id;
    private String tag_icon;
    private String banner_img;
    private String banner_url;
    private String ani_layout;
    private String bg_icon;
    private String show_limit_type;
    private Long end_time;
    private String title;
    private Boolean stow;
    private Integer many_times;
    private ArrayList<String> wall_resource;
    private ArrayList<GiftSkinBean> skin_list;
    private Integer sended_num;
    private String level_animation_url;
    private List<GiftContractInfo> contract_roles;
    private Long contract_type;
    private String send_button_txt;
    private String send_button_url;
    private String price_type;
    private Integer coupons;
    private String prop_type;
    private Integer screen_status;
    private List<Long> graffities;
    private List<SVGAConfig> animation_configs;
    /**
     * customize_txt carries serialize = false for the JSON layer. It is still written to and read
     * from the parcel, and customTxt reads it.
     */
    @JsonField(serialize = false)
    private Integer customize_txt;

    public GiftBean() {
    }

    /**
     * True only when pre_load_ani is present and true.
     */
    public boolean getPreLoadAni() {
        return pre_load_ani != null && pre_load_ani;
    }

    /**
     * Unlike most getters here, this returns the raw boxed value, which can be null.
     */
    public Integer getScreen_status() {
        return screen_status;
    }

    public void setScreenStatus(Integer screenStatus) {
        this.screen_status = screenStatus;
    }

    /**
     * id wins only when it is present and non-zero; otherwise gift_id is used, and 0 when both are
     * absent. For example, id 0 with gift_id 42 gives 42.
     */
    @Override
    public long getId() {
        if (id != null && id != 0L) {
            return id;
        }
        if (gift_id != null) {
            return gift_id;
        }
        return 0L;
    }

    @Override
    public int getSendNum() {
        // Gives the same value as getGiftNum: gift_num, or 0 when absent.
        return gift_num == null ? 0 : gift_num;
    }

    public List<Long> getGraffities() {
        return graffities;
    }

    @Override
    public int getPrice() {
        return price == null ? 0 : price;
    }

    /**
     * Most string getters here return "" whenever GzipUtil.isEmpty reports the field empty, and
     * the raw field otherwise.
     */
    @Override
    public String getName() {
        return GzipUtil.isEmpty(name) ? "" : name;
    }

    public long getScrollResideTime() {
        return scroll_reside_time == null ? 0 : scroll_reside_time;
    }

    /**
     * 播放次数
     */
    public int getPlayLimit() {
        // Defaults to 1 rather than 0 when play_limit is absent.
        return play_limit == null ? 1 : play_limit;
    }

    /**
     * 播放次数限制方式
     */
    public String getPlayLimitType() {
        return play_limit_type;
    }

    public long getAniTime() {
        // Returns 0 when ani_time is absent.
        return ani_time == null ? 0 : ani_time;
    }

    public String getAniUrl() {
        return GzipUtil.isEmpty(ani_url) ? "" : ani_url;
    }

    public void setAniUrl(String aniUrl) {
        this.ani_url = aniUrl;
    }

    /**
     * 礼物重复使用
     */
    public boolean manyTimes() {
        // Only the exact value 1 counts: null, 0 and 2 all give false.
        return many_times != null && many_times == 1;
    }

    public String getSubAniUrl() {
        // Only null becomes "" here; an empty string is returned unchanged, unlike the
        // GzipUtil-checked getters.
        return ani_url_other == null ? "" : ani_url_other;
    }

    public int getGiftNum() {
        return gift_num == null ? 0 : gift_num;
    }

    public void setGiftNum(int giftNum) {
        // This stores the value that getGiftNum and getSendNum both return.
        this.gift_num = giftNum;
    }

    public boolean subscribeChange() {
        // True when show_limit_type is REMAINING_NUM, or when type is LUCKY and gift_num is above
        // 0. For example, LUCKY with gift_num 0 and another show type gives false.
        boolean lucky = TextUtils.equals("LUCKY", getType()) && getGiftNum() > 0;
        return TextUtils.equals(getShowType(), SHOW_TYPE_REMAINING_NUM) || lucky;
    }

    public ArrayList<String> getWall_resource() {
        return wall_resource;
    }

    public void setWall_resource(ArrayList<String> wall_resource) {
        this.wall_resource = wall_resource;
    }

    public List<SVGAConfig> getAnimationConfig(){
        return animation_configs;
    }

    /**
     * 是否收藏礼物
     */
    public boolean stow() {
        return stow != null && stow;
    }

    public String getNumShow() {
        return GzipUtil.isEmpty(num_show) ? "" : num_show;
    }

    public void setNumShow(String num_show) {
        this.num_show = num_show;
    }

    public String getBannerUrl() {
        return GzipUtil.isEmpty(banner_url) ? "" : banner_url;
    }

    public String getBannerImg() {
        return GzipUtil.isEmpty(banner_img) ? "" : banner_img;
    }

    public String getAniLayout() {
        return ani_layout;
    }

    public void setAniLayout(String ani_layout) {
        this.ani_layout = ani_layout;
    }

    public long getBackPackId() {
        // Returns 0 when back_pack_id is absent.
        return back_pack_id == null ? 0 : back_pack_id;
    }

    public void setBackPackId(long back_pack_id) {
        this.back_pack_id = back_pack_id;
    }

    public int getOrigin_price() {
        return origin_price == null ? 0 : origin_price;
    }

    public void setOrigin_price(int origin_price) {
        this.origin_price = origin_price;
    }

    public String getType() {
        return GzipUtil.isEmpty(type) ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean customTxt() {
        // Any non-zero value counts as enabled; null and 0 both give false.
        return customize_txt != null && customize_txt != 0;
    }

    public String getTagIcon() {
        return GzipUtil.isEmpty(tag_icon) ? "" : tag_icon;
    }

    public ArrayList<GiftSkinBean> getSkin_list() {
        return skin_list;
    }

    public void setSkin_list(ArrayList<GiftSkinBean> skin_list) {
        this.skin_list = skin_list;
    }

    /**
     * Both id fields are written, so getId returns the new value whichever field it checks.
     * Passing 0 leaves both at 0, and getId then gives 0.
     */
    public void setId(long id) {
        this.id = id;
        this.gift_id = id;
    }

    public Integer getSended_num() {
        // The return type is Integer, but null is mapped to 0, so this never returns null.
        return sended_num == null ? 0 : sended_num;
    }

    public void setSended_num(Integer sended_num) {
        this.sended_num = sended_num;
    }

    public String getLevel_animation_url() {
        return level_animation_url;
    }

    public void setLevel_animation_url(String level_animation_url) {
        this.level_animation_url = level_animation_url;
    }

    public List<GiftContractInfo> getContracts() {
        return contract_roles;
    }

    public long getContractType() {
        // Returns 0 when contract_type is absent.
        return contract_type == null ? 0 : contract_type;
    }

    public String getSend_button_txt() {
        return send_button_txt;
    }

    public String getSend_button_url() {
        return send_button_url;
    }

    public void setSend_button_url(String send_button_url) {
        this.send_button_url = send_button_url;
    }

    public void setSend_button_txt(String send_button_txt) {
        this.send_button_txt = send_button_txt;
    }

    public String getShowType() {
        // Returns show_limit_type as stored, possibly null; subscribeChange compares it with
        // TextUtils.equals, which accepts null.
        return show_limit_type;
    }

    public String getBgIcon() {
        return bg_icon;
    }

    public long getEndTime() {
        // Defaults to -1 rather than 0 when end_time is absent.
        return end_time == null ? -1 : end_time;
    }

    public int getCouponPrice() {
        // Returns coupons, or 0 when absent.
        return coupons == null ? 0 : coupons;
    }

    public boolean acContainTargeter() {
        // A null or empty animation_configs list gives false without looping.
        if (this.animation_configs==null||this.animation_configs.isEmpty()){
            return false;
        }
        for (SVGAConfig config: animation_configs){
            // Returns on the first config whose content is 1, so one match among many is enough.
            if (config.content == 1){
                return true;
            }
        }
        return false;
    }

    /**
     * Android rebuilds instances through this creator, via the Parcel constructor.
     */
    public static final Parcelable.Creator<GiftBean> CREATOR = new Parcelable.Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel source) {
            return new GiftBean(source);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each boxed value, which is how a null Long, Integer
        // or Boolean survives the round trip.
        dest.writeValue(this.ani_time);
        dest.writeString(this.ani_url);
        dest.writeString(this.ani_url_other);
        dest.writeValue(this.gift_num);
        dest.writeString(this.num_show);
        dest.writeString(this.icon);
        dest.writeValue(this.id);
        dest.writeValue(this.gift_id);
        dest.writeString(this.name);
        dest.writeValue(this.price);
        dest.writeValue(this.origin_price);
        dest.writeString(this.type);
        dest.writeValue(this.back_pack_id);
        dest.writeString(this.tag_icon);
        dest.writeString(this.banner_img);
        dest.writeString(this.banner_url);
        dest.writeValue(this.pre_load_ani);
        dest.writeValue(this.scroll_reside_time);
        dest.writeValue(this.play_limit);
        dest.writeString(this.play_limit_type);
        dest.writeString(this.ani_layout);
        dest.writeValue(this.customize_txt);
        dest.writeString(this.bg_icon);
        dest.writeString(this.show_limit_type);
        dest.writeValue(this.end_time);
        dest.writeString(this.title);
        dest.writeValue(this.stow);
        dest.writeValue(this.many_times);
        dest.writeString(this.price_type);
        // List fields go last, after every scalar; skin_list, contract_roles and animation_configs
        // each need a CREATOR on the element class to read back.
        dest.writeStringList(this.wall_resource);
        dest.writeTypedList(this.skin_list);
        dest.writeValue(this.sended_num);
        dest.writeString(this.level_animation_url);
        dest.writeTypedList(this.contract_roles);
        dest.writeValue(this.contract_type);
        dest.writeString(this.send_button_txt);
        dest.writeString(this.send_button_url);
        dest.writeString(this.prop_type);
        dest.writeValue(this.coupons);
        dest.writeValue(this.screen_status);
        // writeList is paired with readList on a fresh ArrayList, so a null graffities comes back
        // as an empty list, not null.
        dest.writeList(this.graffities);
        dest.writeTypedList(this.animation_configs);
    }

    /**
     * This is public and is also called by the Parcel constructor. It must read exactly what
     * writeToParcel wrote, in the same order and with the same kind of call.
     */
    public void readFromParcel(Parcel source) {
        // readValue returns Object, so each boxed field is cast; the cast matches only because the
        // same field was written with writeValue at this position.
        this.ani_time = (Long) source.readValue(Long.class.getClassLoader());
        this.ani_url = source.readString();
        this.ani_url_other = source.readString();
        this.gift_num = (Integer) source.readValue(Integer.class.getClassLoader());
        this.num_show = source.readString();
        this.icon = source.readString();
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.gift_id = (Long) source.readValue(Long.class.getClassLoader());
        this.name = source.readString();
        this.price = (Integer) source.readValue(Integer.class.getClassLoader());
        this.origin_price = (Integer) source.readValue(Integer.class.getClassLoader());
        this.type = source.readString();
        this.back_pack_id = (Long) source.readValue(Long.class.getClassLoader());
        this.tag_icon = source.readString();
        this.banner_img = source.readString();
        this.banner_url = source.readString();
        this.pre_load_ani = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.scroll_reside_time = (Long) source.readValue(Long.class.getClassLoader());
        this.play_limit = (Integer) source.readValue(Integer.class.getClassLoader());
        this.play_limit_type = source.readString();
        this.ani_layout = source.readString();
        this.customize_txt = (Integer) source.readValue(Integer.class.getClassLoader());
        this.bg_icon = source.readString();
        this.show_limit_type = source.readString();
        this.end_time = (Long) source.readValue(Long.class.getClassLoader());
        this.title = source.readString();
        this.stow = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.many_times = (Integer) source.readValue(Integer.class.getClassLoader());
        this.price_type = source.readString();
        this.wall_resource = source.createStringArrayList();
        // createTypedArrayList returns null when the written list was null, so skin_list,
        // contract_roles and animation_configs keep null across the parcel.
        this.skin_list = source.createTypedArrayList(GiftSkinBean.CREATOR);
        this.sended_num = (Integer) source.readValue(Integer.class.getClassLoader());
        this.level_animation_url = source.readString();
        this.contract_roles = source.createTypedArrayList(GiftContractInfo.CREATOR);
        this.contract_type = (Long) source.readValue(Long.class.getClassLoader());
        this.send_button_txt = source.readString();
        this.send_button_url = source.readString();
        this.prop_type = source.readString();
        this.coupons = (Integer) source.readValue(Integer.class.getClassLoader());
        this.screen_status = (Integer) source.readValue(Integer.class.getClassLoader());
        // A new list is allocated because readList only appends into an existing list.
        graffities = new ArrayList<>();
        source.readList(graffities, Long.class.getClassLoader());
        this.animation_configs = source.createTypedArrayList(SVGAConfig.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is decided only by same class and getId. A bean with only gift_id 7 therefore
        // equals one with id 7, and two beans with neither id both give 0 and compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftBean giftBean = (GiftBean) o;

        return getId() == giftBean.getId();
    }

    @Override
    public int hashCode() {
        // This agrees with equals because both go through getId.
        return Long.hashCode(getId());
    }

    public String getPropType() {
        return GzipUtil.isEmpty(prop_type) ? "" : prop_type;
    }

    public boolean isGoldGift() {
        // TextUtils.equals accepts null, so a missing price_type gives false.
        return TextUtils.equals(price_type, PRICE_TYPE_BEAN);
    }

    @Override
    public String getIcon() {
        return GzipUtil.isEmpty(icon) ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
