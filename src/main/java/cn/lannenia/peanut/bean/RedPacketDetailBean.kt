/*
 * Holds one page of red packet entries plus the packet's totals and flattens them into a parcel in
 * a fixed field order. writeToParcel and createFromParcel must stay mirrored: each entry is
 * written inline by RedPacketContentBean.writeToParcel and read back by its CREATOR, after a null
 * flag and a count.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

class RedPacketDetailBean(val page_index: Int,
                          val page_size: Int,
                          val total_page: Int,
                          val total: Int,
                          val timestamp: Long,
                          val has_next: Boolean,
                          val content: List<RedPacketContentBean?>?,
                          val amount: Int,
                          val number: Int,
                          val id: Long,
                          val receive_number: Int,
                          val time: Long) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketDetailBean?> =
            object : Parcelable.Creator<RedPacketDetailBean?> {
                override fun createFromParcel(parcel: Parcel): RedPacketDetailBean? {
                    return RedPacketDetailBean(parcel.readInt(), parcel.readInt(), parcel.readInt(),
                            parcel.readInt(), parcel.readLong(), parcel.readInt() != 0, if (parcel.readInt() == 0) null else ArrayList<RedPacketContentBean>().apply {
                        // A leading 0 meant a null list; otherwise this int is the count and
                        // entries are read until it falls to zero, so a count of 2 reads two
                        // entries and a count of 0 gives an empty list.
                        var size = parcel.readInt()
                        while (size != 0) {
                            size--
                            add(RedPacketContentBean.CREATOR.createFromParcel(parcel)!!)
                        }
                    },
                            parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readInt(), parcel.readLong())
                }

                override fun newArray(size: Int): Array<RedPacketDetailBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(page_index)
        out.writeInt(page_size)
        out.writeInt(total_page)
        out.writeInt(total)
        out.writeLong(timestamp)
        // The boolean is stored as an int, 1 for true, and read back as true for any nonzero
        // value.
        out.writeInt(if (has_next) 1 else 0)
        // Writes 0 for a null list, or 1 and then the size; an empty list writes 1 and 0 and comes
        // back as an empty list, not null.
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(content.size)
            for (element in content) {
                element!!.writeToParcel(out, flags)
            }
        }
        // The scalars after the list must be written in the same order as the constructor
        // arguments that are read after it.
        out.writeInt(amount)
        out.writeInt(number)
        out.writeLong(id)
        out.writeInt(receive_number)
        out.writeLong(time)
    }
}
