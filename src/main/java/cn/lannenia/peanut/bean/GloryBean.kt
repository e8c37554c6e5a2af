/*
 * Carries a count, a scheme URL and a list of GloryActivityBean entries through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, with
 * an int flag before each nullable non-string field.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class GloryBean(
    val count: Long? = 0L,
    val scheme_url: String? = "",
    val items: ArrayList<GloryActivityBean>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GloryBean> {
        override fun createFromParcel(parcel: Parcel): GloryBean {
            // Reads fields in the order writeToParcel wrote them. A flag of 0 restores null, so a
            // count written as null comes back null rather than the default 0L.
            return GloryBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // Item count followed by each item written without a null flag
                    val size = parcel.readInt()
                    val list = ArrayList<GloryActivityBean>(size)
                    for (index in 0 until size) {
                        // Each item is rebuilt by GloryActivityBean's own CREATOR from the shared
                        // Parcel, so exactly size items must have been written.
                        list.add(GloryActivityBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<GloryBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // writeLong cannot carry null, so a 0 flag marks null and a 1 flag comes before the
            // value. For example, count 5 writes 1 then 5.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(count)
            }
            writeString(scheme_url)
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                for (item in items) {
                    // Each item writes into this same Parcel with the caller's flags, so item
                    // order here must match the read loop.
                    item.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
