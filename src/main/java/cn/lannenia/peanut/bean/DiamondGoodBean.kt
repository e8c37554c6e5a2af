/*
 * Carries one purchasable diamond package and lets Android pass it between components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 * selected is sent as an int, and first_charge is preceded by a 0/1 presence flag.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class DiamondGoodBean(
    val diamonds: Int,
    val id: Long,
    val name: String,
    val price_show: String,
    var selected: Boolean = false,
    val discount: String?,
    val discount_diamond: String?,
    val origin_diamond: String?,
    var discount_left_seconds: Int,
    val first_charge: FirstCharge?
) : Parcelable {
    class Creator : Parcelable.Creator<DiamondGoodBean> {
        override fun createFromParcel(parcel: Parcel): DiamondGoodBean {
            // Reads the fields in exactly the order writeToParcel writes them. name and price_show
            // are forced non-null with !!, so a parcel holding null there throws a
            // NullPointerException.
            return DiamondGoodBean(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else FirstCharge.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DiamondGoodBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiamondGoodBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(diamonds)
        out.writeLong(id)
        out.writeString(name)
        out.writeString(price_show)
        out.writeInt(if (selected) 1 else 0)
        out.writeString(discount)
        out.writeString(discount_diamond)
        out.writeString(origin_diamond)
        out.writeInt(discount_left_seconds)
        // A 0 flag means no first_charge data follows. A 1 means its own fields follow, which
        // FirstCharge.CREATOR reads back on the other side.
        if (first_charge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            first_charge.writeToParcel(out, flags)
        }
    }
}
