/*
 * Material data made of four strings and a list of image strings, made Parcelable.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AttachMaterialBean(
    val attack_img: String? = "",
    val desc: String? = "",
    val icon: String? = "",
    val type: String? = "",//类型
    val images: ArrayList<String>? = arrayListOf()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in declaration order with no presence flags, since writeString and
     * writeStringList accept null. createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(attack_img)
            writeString(desc)
            writeString(icon)
            writeString(type)
            writeStringList(images)
        }
    }

    companion object CREATOR : Parcelable.Creator<AttachMaterialBean> {
        override fun createFromParcel(parcel: Parcel): AttachMaterialBean {
            parcel.run {
                // A null images list comes back as null from createStringArrayList, not as the
                // empty default.
                return AttachMaterialBean(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    createStringArrayList()
                )
            }
        }

        override fun newArray(size: Int): Array<AttachMaterialBean?> = arrayOfNulls(size)
    }
}
