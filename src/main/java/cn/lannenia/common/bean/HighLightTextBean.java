/*
 * Holds a text, one highlight colour and a list of highlighted substrings, passed between Android
 * components as a Parcelable. Fields are written and read in the order text, hl_color, hl_parts,
 * and both sides must stay in step.
 */
package cn.lannenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HighLightTextBean implements Parcelable {
    /**
     * The empty defaults apply only to the no-argument constructor; the Parcel constructor
     * overwrites them with whatever was written, including null.
     */
    public String text = "";
    public String hl_color = "";
    /**
     * A null list is written as null and read back as null by createStringArrayList.
     */
    public List<String> hl_parts;

    public HighLightTextBean() {}

    public HighLightTextBean(Parcel in) {
        text = in.readString();
        hl_color = in.readString();
        hl_parts = in.createStringArrayList();
    }

    public static final Creator<HighLightTextBean> CREATOR = new Creator<HighLightTextBean>() {
        @Override
        public HighLightTextBean createFromParcel(Parcel in) {
            return new HighLightTextBean(in);
        }

        @Override
        public HighLightTextBean[] newArray(int size) {
            return new HighLightTextBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(hl_color);
        dest.writeStringList(hl_parts);
    }
}
