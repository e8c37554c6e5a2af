/*
 * Holds a status flag and two optional material objects, and parcels them by hand. Each nullable
 * field is written as a presence int, 0 for null and 1 for a value that follows. createFromParcel
 * reads the same marker before each value, so the two methods must keep the same field order.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class RoomAttachResultBean(val status: Boolean? = false,
                           val from_material: AttachMaterialBean? = null,
                           val to_material: AttachMaterialBean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (status) 1 else 0)
        }
        if (from_material == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested material writes its fields inline into this same parcel, so
            // AttachMaterialBean.CREATOR must read exactly what its writeToParcel wrote, or the
            // next marker is misread.
            from_material.writeToParcel(dest, flags)
        }
        if (to_material == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            to_material.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomAttachResultBean> {
        override fun createFromParcel(parcel: Parcel): RoomAttachResultBean {
            // Kotlin evaluates these arguments left to right, so each marker is read just before
            // its value; for example the ints 1,0 give status false, and a single 0 gives null.
            return RoomAttachResultBean(
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else AttachMaterialBean.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AttachMaterialBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RoomAttachResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
