/*
 * Describes a picture or video resource that may come with plain URLs, encrypted ones, or both.
 * getPhotoUrl and getVideoUrl prefer the plain URL and fall back to the string WeliLib derives
 * from the encrypted one. BannerData uses the photo URL as the banner path. All six instance
 * fields cross a Parcel through CREATOR.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.lannenia.common.libs.WeliLib;
import banner.BannerData;

public class MediaBean implements Parcelable, BannerData {
    public String frame_url;// 不加密的截图(视频截图)
    public String url;// 不加密的视频

    public String resource_type;//资源类型
    /**
     * isPhoto and isVideo compare resource_type with these constants case-sensitively, so an
     * AVATAR resource counts as neither photo nor video.
     */
    public static String RESOURCE_TYPE_PICTURE = "PICTURE";//图片类型
    public static String RESOURCE_TYPE_VIDEO = "VIDEO";//视频类型
    public static String RESOURCE_TYPE_AVATAR = "AVATAR";//头像类型

    public String frame_encrypt_url;
    public String encrypt_url;

    public boolean changed = false;// 标记是否变化

    public boolean isPhoto() {
        return RESOURCE_TYPE_PICTURE.equals(resource_type);
    }

    @Override
    public boolean isVideo() {
        return RESOURCE_TYPE_VIDEO.equals(resource_type);
    }

    public String getPhotoUrl() {
        // TextUtils.isEmpty treats null and "" alike, so an empty frame_url falls through to the
        // encrypted field; when both are empty the result is "" rather than null.
        if (!TextUtils.isEmpty(frame_url)) {
            return frame_url;
        } else if (!TextUtils.isEmpty(frame_encrypt_url)) {
            return WeliLib.getInstance().doTheSecrypt(frame_encrypt_url, 6);
        } else {
            return "";
        }
    }


    public String getVideoUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else if (!TextUtils.isEmpty(encrypt_url)) {
            return WeliLib.getInstance().doTheSecrypt(encrypt_url, 6);
        } else {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resource_type);
        dest.writeString(this.frame_encrypt_url);
        dest.writeString(this.encrypt_url);
        dest.writeString(this.frame_url);
        dest.writeString(this.url);
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
    }

    @Override
    public String getUrlPath() {
        // This is the photo URL even for a video resource, so a video supplies its frame image
        // here.
        return getPhotoUrl();
    }

    public MediaBean() {
    }

    public MediaBean(Parcel in) {
        this.resource_type = in.readString();
        this.frame_encrypt_url = in.readString();
        this.encrypt_url = in.readString();
        this.frame_url = in.readString();
        this.url = in.readString();
        this.changed = in.readByte() != 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel source) {
            return new MediaBean(source);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
