/*
 * Holds one gift's display, price and sender data and flattens it into a Parcel field by field.
 * writeToParcel writes every constructor property in declaration order, and
 * Creator.createFromParcel reads them back as positional constructor arguments. Adding, removing
 * or reordering a property therefore means changing both methods at the same position.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class GiftItemBean(
    val icon: String? = "",
    val gray_icon: String? = "",
    var id: Long = 0,
    val name: String = "",
    val tag_btn_text: String? = "",
    var receive_gift_num: Int = 0,
    val price: Long = 0,
    val min_num: Int = 0,
    val can_give: Boolean = false,

    val tag_icon: String? = "",
    val bg_url: String? = "",

    val wall_resource: ArrayList<String>? = null,
    var type: String = "",
    var content: String = "",
    var sender_avatar: String = "",
    var sender_name: String = "",
    var send_gift_num: Int = 0,
    var level: String = "",
    var first_avatar: String = "",
    var first_name: String = "",

    var originPrice: Long = 0L
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(icon)
            writeString(gray_icon)
            writeLong(id)
            writeString(name)
            writeString(tag_btn_text)
            writeInt(receive_gift_num)
            writeLong(price)
            writeInt(min_num)
            // The Boolean goes as an int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            writeInt(if (can_give) 1 else 0)

            writeString(tag_icon)
            writeString(bg_url)
            // A null list survives the round trip: writeStringList marks it with -1, and
            // createStringArrayList then returns null.
            writeStringList(wall_resource)

            writeString(type)
            writeString(content)
            writeString(sender_avatar)
            writeString(sender_name)
            writeInt(send_gift_num)
            writeString(level)
            writeString(first_avatar)
            writeString(first_name)

            writeLong(originPrice)
        }
    }

    class Creator : Parcelable.Creator<GiftItemBean> {
        override fun createFromParcel(parcel: Parcel): GiftItemBean {
            // Reads follow the constructor's parameter order, so each value lands in the property
            // written at the same position. Properties typed non-null are written as non-null
            // strings and read back with !!, which throws only if the reads fall out of step with
            // the writes.
            return GiftItemBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),

                parcel.readString()!!,   //type
                parcel.readString()!!,  //content = ""
                parcel.readString()!!,  //sender_avatar = ""
                parcel.readString()!!,  //sender_name = ""
                parcel.readInt(),           //send_gift_num = 0
                parcel.readString()!!,  //level = ""
                parcel.readString()!!,  //first_avatar = ""
                parcel.readString()!!,  //first_name = ""

                parcel.readLong()         //originPrice
            )
        }

        override fun newArray(size: Int): Array<GiftItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftItemBean> = Creator()
    }

}
