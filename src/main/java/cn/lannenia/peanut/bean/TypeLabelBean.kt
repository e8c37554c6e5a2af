/*
 * A selectable label made of an id and a name, passed as a Parcelable. It writes the id, the name
 * and the selection flag in the order the creator reads them.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class TypeLabelBean(var id:Int = 0,var name:String,var isSelect:Boolean = false): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The Boolean goes out as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        parcel.writeInt(if (isSelect){1}else {0})
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypeLabelBean> {
        override fun createFromParcel(parcel: Parcel): TypeLabelBean {
            return TypeLabelBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TypeLabelBean?> {
            return arrayOfNulls(size)
        }
    }
}
