// Stand-in for the ypx image picker (com.ypx.yimagepicker, not served): one picked or captured media file.
package com.ypx.imagepicker.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageItem implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    // MediaStore id, 0 for files that do not come from the media store
    public long id;
    public int width;
    public int height;
    // last change, ms
    public long time;
    // video length, ms
    public long duration;
    public String mimeType;
    // absolute file path (or a content:// uri when no path is known)
    public String path;
    private boolean isVideo;
    private String uriPath;
    private String cropUrl;
    // chosen in a picker grid (UI state, not parcelled)
    private boolean select;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        id = in.readLong();
        width = in.readInt();
        height = in.readInt();
        time = in.readLong();
        duration = in.readLong();
        mimeType = in.readString();
        path = in.readString();
        isVideo = in.readByte() != 0;
        uriPath = in.readString();
        cropUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(time);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        dest.writeString(path);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(uriPath);
        dest.writeString(cropUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /** The cropped file; null until the item went through a crop. */
    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    /** The content uri when known, else the path as a uri. */
    public Uri getUri() {
        if (uriPath != null && uriPath.length() > 0) {
            return Uri.parse(uriPath);
        }
        if (path == null) {
            return null;
        }
        return path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
    }
}
