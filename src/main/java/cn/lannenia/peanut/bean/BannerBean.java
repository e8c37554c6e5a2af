/*
 * Describes one banner entry and serves it to the banner widget through BannerData: it never
 * reports itself as a video, and its first image is its display path. isAlone and isMix classify
 * the entry by layout_type. writeToParcel and the Parcel constructor move every field across a
 * Parcel in one fixed order, and CREATOR rebuilds the bean from that Parcel.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import banner.BannerData;

public class BannerBean implements BannerData, Parcelable {
    public long id;
    public String title = "";
    public String link = "";
    public List<String> images;
    public String fold_image;//缩小显示的图片
    public String content_model = "";//跳转类型
    public String key = "";//banner 归类
    public String dex = "";//banner 排序
    public String layout_type = "";//布局类型, 分离布局 SEPARATOR, 轮播 MIX_DATA
    public String bg_color = "";//背景色
    public int show_count = 0;//1天内次数
    public String desc = "";//描述
    public String new_tag = "";//新图标 (文本)
    public Long new_tag_expire_time = 0L;//新图标 消失时间

    //判断是否独占一行的
    public boolean isAlone() {
        // Upper-cases first, so "separator" or "Separator" also counts; layout_type must be
        // non-null, which the "" default covers until it is reassigned.
        return "SEPARATOR".equals(layout_type.toUpperCase());
    }

    //判断是否是滚动广告
    public boolean isMix() {
        return "MIX_DATA".equals(layout_type.toUpperCase());
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getUrlPath() {
        // Returns "" both when images is null and when it is empty, so callers get a non-null
        // path; with images ["a.png", "b.png"] the result is "a.png".
        return images != null && !images.isEmpty() ? images.get(0) : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, since Parcel values
        // carry no names; a new field has to be added at the same position in both.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeStringList(this.images);
        dest.writeString(this.fold_image);
        dest.writeString(this.content_model);
        dest.writeString(this.key);
        dest.writeString(this.dex);
        dest.writeString(this.layout_type);
        dest.writeString(this.bg_color);
        dest.writeInt(this.show_count);
        dest.writeString(this.desc);
        dest.writeString(this.new_tag);
        // writeLong unboxes new_tag_expire_time, so this field must not be null when the bean is
        // parceled.
        dest.writeLong(this.new_tag_expire_time);
    }

    public BannerBean() {
    }

    public BannerBean(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.link = in.readString();
        this.images = in.createStringArrayList();
        this.fold_image = in.readString();
        this.content_model = in.readString();
        this.key = in.readString();
        this.dex = in.readString();
        this.layout_type = in.readString();
        this.bg_color = in.readString();
        this.show_count = in.readInt();
        this.desc = in.readString();
        this.new_tag = in.readString();
        this.new_tag_expire_time = in.readLong();
    }

    public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
