/*
 * Carries one material option, with its images, icon, texts and a mutable isSelect flag, and
 * writes itself to and reads itself from an Android Parcel by hand so it can be passed as a
 * Parcelable.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PetMaterialBean(val images: ArrayList<String>? = arrayListOf(),
                      val icon: String? = "",
                      val desc: String? = "",
                      val type: String? = "",
                      val attack_img: String? = "",
                      var isSelect: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order that createFromParcel reads back, or each
     * later field gets the wrong value; isSelect is written as an int, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(images)
        dest.writeString(icon)
        dest.writeString(desc)
        dest.writeString(type)
        dest.writeString(attack_img)
        dest.writeInt((if (isSelect) 1 else 0))
    }

    /**
     * This companion is named CREATOR so the Android framework can find it when unparcelling; it
     * rebuilds the object from values in the same order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<PetMaterialBean> {
        override fun createFromParcel(parcel: Parcel): PetMaterialBean {
            return PetMaterialBean(
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PetMaterialBean?> {
            return arrayOfNulls(size)
        }
    }

}
