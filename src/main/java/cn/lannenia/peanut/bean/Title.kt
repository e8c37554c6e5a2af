/*
 * Pairs a text content with an optional highlight object and makes the pair Parcelable, so it can
 * be written to and rebuilt from a Parcel.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightBean

/*
 * @des   文本title
 */
data class Title(val content: String?, val hl_text: HighLightBean?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeParcelable(hl_text, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            // Reads back in the same order writeToParcel wrote: the string first, then the
            // highlight object, using this class's loader.
            return Title(parcel.readString(), parcel.readParcelable(Title::class.java.classLoader))
        }
        override fun newArray(size: Int): Array<Title?> = arrayOfNulls(size)
    }
}
