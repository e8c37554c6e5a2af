/*
 * Holds a piece of text with a colour and an optional schema string. It can be passed between
 * Android components as a Parcelable and is also Serializable. writeToParcel and the Parcel
 * constructor must keep the same field order, text then color then schema, and CREATOR rebuilds
 * instances through that constructor.
 */
package cn.lannenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class HighLightBean implements Parcelable, Serializable {
    public String text;
    public String color;
    public String schema;

    public HighLightBean() {
    }

    public HighLightBean(String text, String color) {
        this.text = text;
        this.color = color;
    }

    /**
     * Only this constructor and the Parcel constructor set schema; the other constructors leave it
     * null.
     */
    public HighLightBean(String text, String color, String schema) {
        this.text = text;
        this.color = color;
        this.schema = schema;
    }

    public HighLightBean(Parcel in) {
        text = in.readString();
        color = in.readString();
        schema = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
        dest.writeString(schema);
    }

    /**
     * Key names matching the text and color fields.
     */
    public static final String KEY_TEXT = "text";
    public static final String KEY_COLOR = "color";

    public static final Creator<HighLightBean> CREATOR = new Creator<HighLightBean>() {
        @Override
        public HighLightBean createFromParcel(Parcel in) {
            return new HighLightBean(in);
        }

        @Override
        public HighLightBean[] newArray(int size) {
            return new HighLightBean[size];
        }
    };
}
