/*
 * Carries one contract level's progress and display assets, and makes it Parcelable by hand.
 * writeToParcel writes the 21 fields in declaration order, and createFromParcel reads them back in
 * that same order. The two lists must be edited together, because any shift misaligns every later
 * field.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class ContractLevelBean(
    var level: Int = 0,
    val current: Long = 0,
    val full_level_txt: String = "",
    val next_level: Int = 0,
    val name: String = "",
    val icon: String = "",
    val own_icon: String? = "",
    val bg_img: String = "",
    val level_icon: String = "",
    val full_level_bg_img: String = "",
    val default_bg_img: String? = null,
    val default_icon: String? = null,
    val card_name_icon: String? = null,
    val card_relation_icon: String? = null,
    val card_bg: String? = null,
    val card_bottom_bg: String? = null,
    val card_max_level_bg: String? = null,
    val card_left_adorn: String? = null,
    val card_right_adorn: String? = null,
    val experience: String? = "",
    val card_bottom_rgb: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ContractLevelBean> {

        /**
         * Reads the fields in order into the primary constructor, and a null source fails at once
         * on source!!. Strings bound to non-null properties are unwrapped with !!, which holds
         * because writeToParcel writes them from non-null fields. Nullable properties such as
         * own_icon and experience accept a null read.
         */
        override fun createFromParcel(source: Parcel?): ContractLevelBean =
            ContractLevelBean(
                source!!.readInt(),
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

        /**
         * Allocates an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ContractLevelBean?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * This order defines the parcel layout that createFromParcel expects. Nullable strings may be
     * written as null, and readString returns them as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        dest.writeLong(current)
        dest.writeString(full_level_txt)
        dest.writeInt(next_level)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(own_icon)
        dest.writeString(bg_img)
        dest.writeString(level_icon)
        dest.writeString(full_level_bg_img)
        dest.writeString(default_bg_img)
        dest.writeString(default_icon)
        dest.writeString(card_name_icon)
        dest.writeString(card_relation_icon)
        dest.writeString(card_bg)
        dest.writeString(card_bottom_bg)
        dest.writeString(card_max_level_bg)
        dest.writeString(card_left_adorn)
        dest.writeString(card_right_adorn)
        dest.writeString(experience)
        dest.writeString(card_bottom_rgb)
    }
}
